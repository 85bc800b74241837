/*
 * Starts every ShortcutEntry build from ShortcutEntry.defaultInstance and adds no setters beyond
 * MessageBuilder's.
 */
package unnamed;

/**
 * Builder of ShortcutEntry.
 */
public final class ShortcutEntryBuilder extends MessageBuilder<ShortcutEntry, ShortcutEntryBuilder> {

    ShortcutEntryBuilder() {
        super(ShortcutEntry.defaultInstance);
    }
}
