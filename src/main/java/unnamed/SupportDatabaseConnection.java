/*
 * Declares the operations of an open database connection: transactions begun in immediate or
 * deferred mode, SQL execution and compiled statements, raw queries with an optional
 * CancellationSignal, argument binding and row updates. It extends Closeable, so a connection can
 * be released with close or try-with-resources.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportDatabaseConnection extends Closeable {

    boolean isDbLockedByCurrentThread();

    void beginImmediate();

    void bindAllArgs(Object[] args);

    void endTransactionSafely();

    void execSql(String str);

    CompiledStatement compileStatement(String str);

    Cursor rawQueryWithSignal(SqlQuery query, CancellationSignal cancellationSignal);

    boolean isReadOnlyMode();

    void setTransactionSuccessful();

    int updateRows(ContentValues values, Object[] objArr);

    boolean isTransactionActive();

    boolean isOpen();

    void beginTransaction();

    void endTransaction();

    Cursor rawQuery(SqlQuery query);

    void beginDeferred();
}
