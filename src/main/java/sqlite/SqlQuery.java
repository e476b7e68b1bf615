/*
 * Pairs an SQL string with a step that binds its arguments onto an SqlBindable.
 */
package sqlite;

import database.SqlBindable;

public interface SqlQuery {

	String getSql();

	void bindTo(SqlBindable bindable);
}
