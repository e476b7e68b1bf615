/*
 * Builds the OpenHelper from the constructor arguments only on first use. getWritableDatabase
 * creates it and asks it for a writable database. close checks the lazy delegate first, so closing
 * before any database was requested does not create a helper just to close it.
 */
package app.database

import android.content.Context
import app.sqlite.Settings
import app.sqlite.support.Engine
import app.sqlite.support.SupportDatabase

class DatabaseOpenHelper(
    context: Context,
    private val databaseName: String?,
    val callback: Settings,
    private val noBackup: Boolean,
    private val writeAheadLogging: Boolean
) : Engine {
    private val appContext: Context = context
    private var initialized = false
    private val lazyDelegate = lazy { OpenHelper(appContext, databaseName, callback, noBackup, writeAheadLogging) }
    private val openHelper by lazyDelegate

    override fun close() { if (lazyDelegate.isInitialized()) openHelper.close() }
    fun getWritableDatabase(): SupportDatabase = openHelper.getDatabase(true)
}
