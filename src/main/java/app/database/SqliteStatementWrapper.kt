/*
 * Adapts an Android SQLiteStatement to the SqliteStatement interface by forwarding insert and
 * update/delete execution to the wrapped statement, which is also handed to SqliteWrapperBase.
 */
package app.database

import android.database.sqlite.SQLiteStatement
import app.sqlite.SqliteWrapperBase
import app.sqlite.support.SqliteStatement

class SqliteStatementWrapper(private val delegate: SQLiteStatement) : SqliteWrapperBase(delegate), SqliteStatement {
    override fun executeInsert(): Long = delegate.executeInsert()
    override fun executeUpdateDelete(): Int = delegate.executeUpdateDelete()
}
