/*
 * A compiled program that runs either as an insert returning a long, or as an update or delete
 * returning an int.
 */
package sqlite;

public interface SqlStatement extends SqlProgram {
	long executeInsert();

	int executeUpdateDelete();
}
