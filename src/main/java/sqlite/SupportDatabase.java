/*
 * Contract for an open database handle. It compiles statements, runs SqlQuery objects with or
 * without a CancellationSignal, executes raw SQL with optional arguments, runs transactions, sets
 * the schema version and can be closed.
 */
package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SupportDatabase extends Closeable {

	SqlStatement compileStatement(String sql);

	Cursor query(SqlQuery query, CancellationSignal signal);

	boolean inTransaction();

	boolean isReadOnly();

	boolean isOpen();

	void beginTransaction();

	void setTransactionSuccessful();

	Cursor rawQuery(SqlQuery query);

	void endTransaction();

	void execSql(String query, Object[] objArray);

	void setVersion(int version);

	void beginTransactionNonExclusive();

	void execSql(String query);
}
