/*
 * Packs one database or job action into an object that runs later through the Mapper apply method.
 * The constructor stores a kind code and two operands. apply switches on the code, casts the
 * operands to the types that case expects, and runs the action against the value it receives,
 * which most cases treat as the open Database. Insert cases hand an entity to a store's insert
 * adapter, two cases run UPDATE statements on workspec, and the rest delegate to static helpers or
 * job objects. Any throwable raised on the way is rethrown unchanged, checked ones included.
 */
package unnamed;

import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkTag;

import info.mqtt.android.service.room.MqMessageDao_Impl;
import info.mqtt.android.service.room.PingDao_Impl;
import info.mqtt.android.service.room.entity.MqMessageEntity;
import info.mqtt.android.service.room.entity.PingEntity;

public final class DatabaseOperation implements Mapper
{

    /**
     * Selects the branch in apply. Values 0 to 12 have their own case, and every other value,
     * negative ones included, falls to the WorkTag insert at the end.
     */
    public final int kind;

    /**
     * The type of each operand depends on kind. A mismatch shows up as a ClassCastException when
     * apply runs, not at construction.
     */
    public final Object target, argument;

    public DatabaseOperation(Object target, int kind, Object argument)
    {

        this.kind = kind;

        this.target = target;

        this.argument = argument;

    }

    /**
     * Returns UnitValue.INSTANCE for actions with no result, the helper's result for the
     * delegating kinds, and the changed-row count for kind 12.
     */
    @Override
    public final Object apply(Object param)
    {

        try
        {

            switch (kind)
            {

                case 0:

                    ((DependencyStore) target).insertAdapter.insert((Database) param, (Dependency) argument);

                    return UnitValue.INSTANCE;

                case 1:

                    ((HandlerDispatcher) target).handler.removeCallbacks((DispatchedRunnable) argument);

                    return UnitValue.INSTANCE;

                // Kinds 2, 3, 4 and 6 pass both operands and the database to static helpers and
                // return whatever those give back.
                case 2:

                    return MqMessageDao_Impl.a((String) target, (MqMessageDao_Impl) argument, (Database) param);

                case 3:

                    return MqMessageDao_Impl.e((String) target, (String) argument, (Database) param);

                case 4:

                    return MqMessageDao_Impl.f(((MqMessageDao_Impl) target), (MqMessageEntity[]) argument, (Database) param);

                case 5:
                {

                    final CancellableJob job = (ExceptionHandlingJob) target;

                    final DelegatingJob delegate = (DelegatingJob) argument;

                    final CompletionValue value = (CompletionValue) param;

                    // The job is cancelled with no cause before the delegate receives the
                    // completion value, so the delegate always runs after the cancel request.
                    job.cancel(null);

                    delegate.apply(value);

                    return UnitValue.INSTANCE;

                }

                case 6:

                    return PingDao_Impl.g(((PingDao_Impl) target), (PingEntity[]) argument, (Database) param);

                case 7:

                    ((PreferenceStore) target).insertAdapter.insert((Database) param, (Preference) argument);

                    return UnitValue.INSTANCE;

                case 8:

                    ((SystemIdInfoStore) target).insertAdapter.insert((Database) param, (SystemIdInfo) argument);

                    return UnitValue.INSTANCE;

                case 9:

                    ((WorkNameStore) target).insertAdapter.insert((Database) param, (WorkName) argument);

                    return UnitValue.INSTANCE;

                case 10:

                    ((WorkProgressStore) target).insertAdapter.insert((Database) param, (WorkProgress) argument);

                    return UnitValue.INSTANCE;

                case 11:
                {

                    final Payload payload = (Payload) target;

                    final String id = (String) argument;

                    final Database database = (Database) param;

                    // Placeholders are numbered from 1, so the serialized payload binds to output
                    // and the id binds to the WHERE clause.
                    final Statement statement = database.prepare("UPDATE workspec SET output=? WHERE id=?");

                    try
                    {

                        statement.bindBlob(PayloadSerializer.toByteArray(payload), 1);

                        statement.bindText(id, 2);

                        statement.step();

                    }

                    finally
                    {

                        // Closing in finally releases the statement even when binding or step
                        // throws.
                        statement.close();

                    }

                    return UnitValue.INSTANCE;

                }

                case 12:
                {

                    final ResultType state = (ResultType) target;

                    final String id = (String) argument;

                    final Database database = (Database) param;

                    final Statement statement = database.prepare("UPDATE workspec SET state=? WHERE id=?");

                    int changedRows;

                    try
                    {

                        statement.bindLong(TypeConverters.stateToInt(state), 1);

                        statement.bindText(id, 2);

                        statement.step();

                        // Read after step and before close so the count reflects this UPDATE. It
                        // is returned boxed in place of UnitValue.
                        changedRows = NetworkUtils.changedRowCount(database);

                    }

                    finally
                    {

                        statement.close();

                    }

                    return changedRows;

                }

                default:

                    ((WorkTagStore) target).insertAdapter.insert((Database) param, (WorkTag) argument);

                    return UnitValue.INSTANCE;

            }

        }

        catch (Throwable throwable)
        {

            // The original throwable propagates without wrapping, so callers catch its real type.
            throw rethrow(throwable);

        }

    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {

        // The cast to T is unchecked and erased, so nothing is wrapped. The RuntimeException
        // return type lets callers write throw rethrow(...), which tells the compiler the path
        // ends there.
        throw (T) thrown;

    }

}
