/*
 * Stores eight device settings, six flags plus a timeout and a volume, and converts them to and
 * from a tagged binary form. Field numbers run from 1 to 8. dispatch takes an operation index and
 * can parse input, merge another instance, create a new instance, return a builder, or return the
 * shared default or parser. getSerializedSize and writeTo use the same skip rule. A false flag or
 * a zero int is left out of the output.
 */
package unnamed;

import java.io.IOException;

public final class DeviceSettings extends MessageParser
{
    /**
     * Shared default, made immutable at class load. It is returned for indexes 0 and 6 and after
     * parsing, and it seeds both the parser and the builder.
     */
    public static final DeviceSettings DEFAULT_INSTANCE;
    /**
     * Created lazily in case 7. It is volatile so the double-checked lock can publish a fully
     * built parser to other threads.
     */
    public static volatile LiteParser PARSER;
    public boolean autoLock_;
    public boolean enabled_;
    public boolean locked_;
    public boolean muted_;
    public boolean notify_;
    public boolean silent_;
    /**
     * Zero counts as unset, so it is neither written nor counted in the size. The same holds for
     * volume_.
     */
    public int timeoutSeconds_;
    public int volume_;
    
    static {
        DEFAULT_INSTANCE = new DeviceSettings();
        // Locked right after construction, so the instance shared by every caller cannot be
        // changed through it.
        DeviceSettings.DEFAULT_INSTANCE.makeImmutable();
    }
    
    @Override
    public final Object dispatch(final Object o, final int i, final Object o2) {
        // Any index that DeviceTypeResolver.indexOf maps outside 0 to 7 throws
        // UnsupportedOperationException.
        switch (DeviceTypeResolver.indexOf(i)) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                // Unlocked first check for the common case; the second check inside the lock stops
                // two threads from each building a parser.
                if (DeviceSettings.PARSER == null) {
                    synchronized (DeviceSettings.class) {
                        if (DeviceSettings.PARSER == null) {
                            DeviceSettings.PARSER = new LiteParser(DeviceSettings.DEFAULT_INSTANCE);
                        }
                    }
                }
                return DeviceSettings.PARSER;
            }
            case 6: {
                return DeviceSettings.DEFAULT_INSTANCE;
            }
            case 5: {
                return new DeviceSettingsBuilder(DeviceSettings.DEFAULT_INSTANCE);
            }
            case 4: {
                return new DeviceSettings();
            }
            case 3: {
                return null;
            }
            case 2: {
                final MessageInput input = (MessageInput) o;
                final ExtensionTable registry = (ExtensionTable) o2;
                boolean done = false;
                // Reads tags until tag 0 or until skipField returns false. Each tag is its field
                // number shifted left by three, so tag 48 is field 6. If a field repeats, the
                // later value overwrites the earlier one.
                while (!done) {
                    try {
                        final int n = input.readTag();
                        if (n == 0) {
                            done = true;
                        }
                        else if (n == 8) {
                            this.enabled_ = input.readBool();
                        }
                        else if (n == 16) {
                            this.notify_ = input.readBool();
                        }
                        else if (n == 24) {
                            this.autoLock_ = input.readBool();
                        }
                        else if (n == 32) {
                            this.silent_ = input.readBool();
                        }
                        else if (n == 40) {
                            this.muted_ = input.readBool();
                        }
                        else if (n == 48) {
                            this.timeoutSeconds_ = input.readInt32();
                        }
                        else if (n == 56) {
                            this.volume_ = input.readInt32();
                        }
                        else if (n == 64) {
                            this.locked_ = input.readBool();
                        }
                        else if (!input.skipField(n)) {
                            done = true;
                        }
                    }
                    catch (final InvalidMessageException parser) {
                        ErrorUtils.rethrow(parser);
                        return null;
                    }
                    catch (final IOException ex) {
                        // An I/O failure is wrapped in an InvalidMessageException with the same
                        // message, so callers only handle that one exception type.
                        ErrorUtils.rethrow(new InvalidMessageException(ex.getMessage()));
                        return null;
                    }
                }
                return DeviceSettings.DEFAULT_INSTANCE;
            }
            case 1: {
                final MergeVisitor visitor = (MergeVisitor) o;
                final DeviceSettings other = (DeviceSettings) o2;
                // Each flag is passed both as its value and as its presence, so a false flag
                // counts as unset. The ints count as present only when nonzero.
                this.enabled_ = visitor.visitBoolean(this.enabled_, this.enabled_, other.enabled_, other.enabled_);
                this.notify_ = visitor.visitBoolean(this.notify_, this.notify_, other.notify_, other.notify_);
                this.autoLock_ = visitor.visitBoolean(this.autoLock_, this.autoLock_, other.autoLock_, other.autoLock_);
                this.silent_ = visitor.visitBoolean(this.silent_, this.silent_, other.silent_, other.silent_);
                this.muted_ = visitor.visitBoolean(this.muted_, this.muted_, other.muted_, other.muted_);
                this.timeoutSeconds_ = visitor.visitInt(this.timeoutSeconds_, other.timeoutSeconds_, this.timeoutSeconds_ != 0, other.timeoutSeconds_ != 0);
                this.volume_ = visitor.visitInt(this.volume_, other.volume_, this.volume_ != 0, other.volume_ != 0);
                this.locked_ = visitor.visitBoolean(this.locked_, this.locked_, other.locked_, other.locked_);
                return this;
            }
            case 0: {
                return DeviceSettings.DEFAULT_INSTANCE;
            }
        }
    }
    
    @Override
    public final int getSerializedSize() {
        // -1 means the size has not been computed yet. The result is cached on the first call, so
        // the fields must be final by then.
        final int size = this.cachedSize;
        if (size != -1) {
            return size;
        }
        int n;
        // Only true flags and nonzero ints add bytes, matching the checks in writeTo, so the size
        // agrees with what is written.
        if (this.enabled_) {
            n = MessageOutput.boolSize(1);
        }
        else {
            n = 0;
        }
        if (this.notify_) {
            n += MessageOutput.boolSize(2);
        }
        if (this.autoLock_) {
            n += MessageOutput.boolSize(3);
        }
        if (this.silent_) {
            n += MessageOutput.boolSize(4);
        }
        if (this.muted_) {
            n += MessageOutput.boolSize(5);
        }
        if (this.timeoutSeconds_ != 0) {
            n += MessageOutput.int32Size(6, this.timeoutSeconds_);
        }
        if (this.volume_ != 0) {
            n += MessageOutput.int32Size(7, this.volume_);
        }
        if (this.locked_) {
            n += MessageOutput.boolSize(8);
        }
        this.cachedSize = n;
        return n;
    }
    
    @Override
    public final void writeTo(final MessageOutput output) throws OutputOverflowException {
        // Fields are written in ascending field number, 1 to 8, under the same skip rule used by
        // getSerializedSize.
        final boolean enabled_ = this.enabled_;
        if (enabled_) {
            output.writeBool(1, enabled_);
        }
        final boolean notify_ = this.notify_;
        if (notify_) {
            output.writeBool(2, notify_);
        }
        final boolean autoLock_ = this.autoLock_;
        if (autoLock_) {
            output.writeBool(3, autoLock_);
        }
        final boolean silent_ = this.silent_;
        if (silent_) {
            output.writeBool(4, silent_);
        }
        final boolean muted_ = this.muted_;
        if (muted_) {
            output.writeBool(5, muted_);
        }
        final int timeoutSeconds_ = this.timeoutSeconds_;
        if (timeoutSeconds_ != 0) {
            output.writeInt32(6, timeoutSeconds_);
        }
        final int volume_ = this.volume_;
        if (volume_ != 0) {
            output.writeInt32(7, volume_);
        }
        final boolean locked_ = this.locked_;
        if (locked_) {
            output.writeBool(8, locked_);
        }
    }
}
