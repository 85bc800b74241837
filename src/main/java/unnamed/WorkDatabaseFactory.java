/*
 * Supplier that builds a fresh accessor over the same WorkDatabase_Impl on every get call, with
 * index picking the accessor kind.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;

public final class WorkDatabaseFactory implements ValueSupplier {
    public final int index;
    public final WorkDatabase_Impl database;

    public WorkDatabaseFactory(WorkDatabase_Impl workDatabase, int i) {
        this.index = i;
        this.database = workDatabase;
    }

    @Override
    public final Object get() {
        // Indexes 0 to 6 pick fixed accessors; any other value, such as 7 or -1, yields a
        // RawWorkInfoAccessor.
        switch (this.index) {
            case 0: return new WorkSpecAccessor(this.database);
            case 1: return new DependencyAccessor(this.database);
            case 2: return new WorkTagAccessor(this.database);
            case 3: return new SystemIdInfoAccessor(this.database);
            case 4: return new WorkNameAccessor(this.database);
            case 5: return new WorkProgressAccessor(this.database);
            case 6: return new PreferenceAccessor(this.database);
            default: return new RawWorkInfoAccessor(this.database);
        }
    }
}
