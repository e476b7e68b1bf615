/*
 * Binds typed values to numbered parameters of a compiled SQL program, and is closed when done.
 */
package sqlite;

import java.io.Closeable;

public interface SqlProgram extends Closeable {

	/**
	 * Argument order differs between methods: bindDouble and bindBlob take the value first, while
	 * bindLong and bindString take the index first.
	 */
	void bindDouble(double value, int index);

	void bindBlob(byte[] value, int index);

	void bindNull(int index);

	void bindLong(int index, long value);

	void bindString(int index, String value);
}
