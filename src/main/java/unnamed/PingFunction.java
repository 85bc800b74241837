package unnamed;

import info.mqtt.android.service.room.PingDao_Impl;

/**
 * Adapts a PingDao_Impl query to Mapper. flag is forwarded unchanged, and the argument must be a
 * Database.
 */
final public class PingFunction implements Mapper {
    public final int mode;
    public final boolean flag;

    public PingFunction(boolean flag, int mode) {

        this.mode = mode;
        this.flag = flag;
    }

    // mode selects which of the two DAO queries runs on the database
    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                return PingDao_Impl.f(flag, (Database) obj);
            default:
                return PingDao_Impl.b(flag, (Database) obj);
        }
    }
}
