/*
 * Function applied to a database connection that writes one WorkSpec through the owner's adapters
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

public final class DatabaseInsertContinuation implements ValueFunction {
    public final int index;
    public final WorkSpecAccessor owner;

    public final WorkSpec workSpec;

    public DatabaseInsertContinuation(WorkSpecAccessor accessor, WorkSpec workSpec, int i) {
        this.index = i;
        this.owner = accessor;
        this.workSpec = workSpec;
    }

    @Override
    public final Object apply(Object obj) {
        DbConnection db = (DbConnection) obj;
        // Index 0 goes through updateAdapter; every other index, including negatives, goes through
        // insertAdapter.
        switch (this.index) {
            case 0: {
                // getClass throws NullPointerException before any write when the connection is
                // null.
                db.getClass();
                this.owner.updateAdapter.write(db, this.workSpec);
                return UnitValue.INSTANCE;
            }
            default: {
                db.getClass();
                this.owner.insertAdapter.write(db, this.workSpec);
                return UnitValue.INSTANCE;
            }
        }
    }
}
