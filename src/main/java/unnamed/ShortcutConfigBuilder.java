/*
 * Builder for ShortcutConfig that appends entries after copying the message, so a ShortcutConfig
 * already built is not changed; calls can be chained.
 */
package unnamed;

/**
 * Builder of ShortcutConfig.
 */
public final class ShortcutConfigBuilder extends MessageBuilder<ShortcutConfig, ShortcutConfigBuilder>
        implements UsersSource {

    ShortcutConfigBuilder() {
        super(ShortcutConfig.defaultInstance);
    }

    public ShortcutConfigBuilder addEntries(ShortcutEntry value) {
        copyOnWrite();
        instance.addEntries(value);
        return this;
    }
}
