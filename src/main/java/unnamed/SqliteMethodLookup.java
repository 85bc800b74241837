/*
 * Lazily supplied values whose kind is picked by the id given at construction. Ids 0 and 1 look up
 * hidden SQLite methods by reflection and return null if any step throws. Ids 2 and 3 return
 * zo0.a, id 4 returns Boolean.TRUE, and any other id throws IllegalStateException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import java.lang.reflect.Method;

public final class SqliteMethodLookup implements wq {
    public final int id;

    public SqliteMethodLookup(int i) {
        this.id = i;
    }

    @Override
    public final Object b() {
        int i = this.id;
        Method method = null;
        zo0 unit = zo0.a;
        switch (i) {
            case 0:
                try {
                    // Fetches the no-argument getThreadSession on SQLiteDatabase and makes it
                    // accessible, so a later invoke can reach a non-public member.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable th) {
                }
                return method;
            case 1:
                try {
                    String[] values = mq.c;
                    // Takes the Method held in mq.e, if there is one, and searches its return type
                    // for beginTransaction(int, SQLiteTransactionListener, int,
                    // CancellationSignal); if mq.e holds null, null is returned.
                    Method method2 = (Method) mq.e.getValue();
                    Class<?> cls = method2 != null ? method2.getReturnType() : null;
                    if (cls != null) {
                        Class<?> cls2 = Integer.TYPE;
                        method = cls.getDeclaredMethod("beginTransaction", cls2, SQLiteTransactionListener.class, cls2, CancellationSignal.class);
                    }
                } catch (Throwable th2) {
                }
                return method;
            case 2:
                return unit;
            case 3:
                return unit;
            case 4:
                Boolean bool = Boolean.TRUE;
                return bool;
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    /**
     * The second argument is ignored; only the id is stored.
     */
    public SqliteMethodLookup(int i, Object obj) {
        this.id = i;
    }
}
