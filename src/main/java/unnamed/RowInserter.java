/*
 * Base for inserting one object as a row. A subclass supplies the SQL and binds the item's values
 * onto the compiled Statement. insert compiles, binds and steps, then closes the statement.
 * insertAndGetId does the same and then reads the new row id on the same binding.
 */
package unnamed;

public abstract class RowInserter<T> {
    public abstract String sql();

    public abstract void bind(Statement statement, T item);

    public final void insert(Payload binding, T item) {
        // A null item is ignored and nothing is compiled.
        if (item == null) return;
        Statement stmt = binding.compile(sql());
        try {
            bind(stmt, item);
            stmt.step();
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                ApiClient.closeStatement(stmt, t);
            }
        }
        ApiClient.closeStatement(stmt, null);
    }

    public final long insertAndGetId(Payload binding, T item) {
        // -1 stands for "no row inserted", both for a null item and when no row changed.
        if (item == null) return -1L;
        Statement statement = binding.compile(sql());
        try {
            bind(statement, item);
            statement.step();
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                ApiClient.closeStatement(statement, t);
            }
        }
        ApiClient.closeStatement(statement, null);
        // The change count is read after the insert statement is closed but before any other
        // statement runs.
        if (AppUtils.getChangedRowCount(binding) == 0) return -1L;
        // SQLite's last_insert_rowid is per connection, so it must go through the same binding
        // right after the insert.
        Statement idStatement = binding.compile("SELECT last_insert_rowid()");
        long id;
        try {
            idStatement.step();
            id = idStatement.getLong(0);
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                ApiClient.closeStatement(idStatement, t);
            }
        }
        ApiClient.closeStatement(idStatement, null);
        return id;
    }
}
