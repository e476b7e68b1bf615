/*
 * Builds and opens the database through Room's open helper, creating three tables, and serves them
 * through three DAOs made on first use. Every DAO call goes through the read and write helpers at
 * the end of the file, which switch to Dispatchers.IO. Read maps each cursor row with the given
 * lambda. Write runs one bound statement and then asks the invalidation tracker to refresh. The
 * tracker, the drop step and the clear step all walk the same TABLES array, so a new table must be
 * added there as well as in createAllTables.
 */
package com.branelor.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.entity.DeviceEntity
import app.data.entity.GroupEntity
import app.data.entity.SchoolEntity
import app.data.refresh.DeviceRefresher
import app.data.refresh.NotificationGroupSync
import app.data.refresh.SchoolSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The push device database, written out as Room's compiler would make it: the tables the three
 * DAOs read and write, and one instance of each DAO, its queries run with bound values.
 */
class BlackHatDb_Impl : BlackHatDb() {

    /**
     * The Room callback, at schema version 1, is wrapped into the helper that the configuration's
     * factory makes under the configured database name.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER PRIMARY KEY NOT NULL, `isSubscribed` INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER PRIMARY KEY NOT NULL)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER PRIMARY KEY NOT NULL, `deviceId` INTEGER NOT NULL, `notificationsEnabled` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                // Only the names listed in TABLES are dropped.
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Keeps the opened database and sets up the invalidation tracker on it; this is the
            // tracker that write refreshes after each statement.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, "blackhat-v1", "blackhat-v1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The tracker gets no shadow tables or views, only the three names in TABLES.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(), HashMap(), *TABLES)

    /**
     * Deletes the rows but keeps the tables. It runs on the calling thread, not on the IO
     * dispatcher, and does not refresh the tracker.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
    }

    /**
     * Each DAO is built once, on first use, and all three share this database.
     */
    private val groups by lazy { GroupDao(this) }
    private val schools by lazy { SchoolDao(this) }
    private val devices by lazy { DeviceDao(this) }

    override fun firstDao(): NotificationGroupSync = groups
    override fun secondDao(): SchoolSync = schools
    override fun thirdDao(): DeviceRefresher = devices

    private companion object {
        val TABLES = arrayOf("NotificationGroupEntity", "schools", "device")
    }
}

/**
 * Binds args to the placeholders in order. No matching rows gives an empty list, and use closes
 * the cursor even if row throws.
 */
private suspend fun <T> BlackHatDb.read(sql: String, vararg args: Any?, row: (android.database.Cursor) -> T): List<T> =
    withContext(Dispatchers.IO) {
        openHelper.readableDatabase.query(SimpleSQLiteQuery(sql, args)).use { c ->
            buildList { while (c.moveToNext()) add(row(c)) }
        }
    }

/**
 * Each call is one statement plus one refresh, so a DAO's list insert or delete of three items
 * runs three separate statements, not one transaction.
 */
private suspend fun BlackHatDb.write(sql: String, vararg args: Any?) = withContext(Dispatchers.IO) {
    openHelper.writableDatabase.execSQL(sql, args)
    invalidationTracker.refreshVersionsAsync()
}

private class GroupDao(private val db: BlackHatDb) : NotificationGroupSync {
    override suspend fun getAll() = db.read("SELECT * FROM NotificationGroupEntity") {
        GroupEntity(it.getLong(it.getColumnIndexOrThrow("id")), it.getInt(it.getColumnIndexOrThrow("isSubscribed")) != 0)
    }
    override suspend fun findAll() = getAll()
    override suspend fun delete(list: List<GroupEntity>) = list.forEach { db.write("DELETE FROM `NotificationGroupEntity` WHERE `id` = ?", it.id) }
    override suspend fun insert(list: List<GroupEntity>) =
        list.forEach { db.write("INSERT OR REPLACE INTO `NotificationGroupEntity` (`id`,`isSubscribed`) VALUES (?,?)", it.id, if (it.isSubscribed) 1 else 0) }
    /**
     * Stores the flag as 1 or 0; an id with no row changes nothing.
     */
    override suspend fun subscribe(id: Long, subscribed: Boolean) =
        db.write("UPDATE NotificationGroupEntity SET isSubscribed = ? WHERE id = ?", if (subscribed) 1 else 0, id)
    /**
     * Writes whatever flag it is given, just as subscribe does; unsubscribe(5, false) sets row 5
     * to 0.
     */
    override suspend fun unsubscribe(id: Long, subscribed: Boolean) = subscribe(id, subscribed)
}

private class SchoolDao(private val db: BlackHatDb) : SchoolSync {
    override suspend fun getAll() = db.read("select * from schools") { SchoolEntity(it.getLong(it.getColumnIndexOrThrow("id"))) }
    override suspend fun delete(list: List<SchoolEntity>) = list.forEach { db.write("DELETE FROM `schools` WHERE `id` = ?", it.id) }
    override suspend fun insert(list: List<SchoolEntity>) = list.forEach { db.write("INSERT OR REPLACE INTO `schools` (`id`) VALUES (?)", it.id) }
}

private class DeviceDao(private val db: BlackHatDb) : DeviceRefresher {
    /**
     * Always looks up row 1 and returns null when that row is absent.
     */
    override suspend fun getDevice() = findById(1L)
    override suspend fun findById(id: Long) = db.read("SELECT * FROM device WHERE id = ?", id) {
        DeviceEntity(
            it.getLong(it.getColumnIndexOrThrow("id")),
            it.getLong(it.getColumnIndexOrThrow("deviceId")),
            it.getInt(it.getColumnIndexOrThrow("notificationsEnabled")) != 0,
            it.getLong(it.getColumnIndexOrThrow("timestamp")),
        )
    }.firstOrNull()
    /**
     * A plain INSERT, unlike the other DAOs' INSERT OR REPLACE, so an id that already exists makes
     * execSQL throw a constraint error instead of replacing the row.
     */
    override suspend fun insert(device: DeviceEntity) = db.write(
        "INSERT INTO `device` (`id`,`deviceId`,`notificationsEnabled`,`timestamp`) VALUES (?,?,?,?)",
        device.id, device.deviceId, if (device.notificationsEnabled) 1 else 0, device.timestamp,
    )
    override suspend fun delete(device: DeviceEntity) = db.write("DELETE FROM `device` WHERE `id` = ?", device.id)
}
