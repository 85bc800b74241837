/*
 * Adds items to a PacketParser, calling copyOnWrite first so a shared or already built message is
 * left unchanged.
 */
package unnamed;

/**
 * Builder of PacketParser.
 */
public final class PacketParserBuilder extends MessageBuilder<PacketParser, PacketParserBuilder> {

    PacketParserBuilder() {
        super(PacketParser.defaultInstance);
    }

    public PacketParserBuilder addItems(HtmlMessageItem value) {
        copyOnWrite();
        instance.addItems(value);
        return this;
    }
}
