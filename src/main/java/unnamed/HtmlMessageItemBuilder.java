/*
 * Builds HtmlMessageItem values by writing into the instance inherited from MessageBuilder, with
 * one setter per field.
 */
package unnamed;

/**
 * Builder of HtmlMessageItem.
 */
public final class HtmlMessageItemBuilder extends MessageBuilder<HtmlMessageItem, HtmlMessageItemBuilder> {

    HtmlMessageItemBuilder() {
        // Starts from the shared default instance. The constructor is package-private, so callers
        // get a builder from HtmlMessageItem.newBuilder.
        super(HtmlMessageItem.defaultInstance);
    }

    /**
     * Null throws at once instead of being stored, and each setter calls copyOnWrite before it
     * touches instance.
     */
    public HtmlMessageItemBuilder setSettings(SensorInfo value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.settings = value;
        return this;
    }

    public HtmlMessageItemBuilder setHtml(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.html = value;
        return this;
    }

    public HtmlMessageItemBuilder setExtra(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.extra = value;
        return this;
    }
}
