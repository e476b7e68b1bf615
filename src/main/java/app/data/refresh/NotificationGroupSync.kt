/*
 * Room DAO that mirrors a given list of notification groups into the NotificationGroupEntity table
 * and sets each group's subscription flag. syncNotificationGroups runs its read, delete and insert
 * as one transaction.
 */
package app.data.refresh

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.GroupEntity

@Dao
interface NotificationGroupSync {

    @Query("SELECT * FROM NotificationGroupEntity")
    suspend fun getAll() : List<GroupEntity>

    @Delete
    suspend fun delete(list: List<GroupEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<GroupEntity>)

    @Transaction
    suspend fun syncNotificationGroups(list: List<GroupEntity>) {
        // Rows whose id is absent from the new list are deleted; rows kept by id are then replaced
        // by the insert.
        getAll().filterNot { old ->
            list.any { old.id == it.id }
        }.also {
            delete(it)
        }
        insert(list)
    }


    @Query("SELECT * FROM NotificationGroupEntity")
    suspend fun findAll(): List<GroupEntity>

    /**
     * subscribe and unsubscribe run the same update and differ only in their default, so an
     * explicit flag sets exactly that value.
     */
    @Query("UPDATE NotificationGroupEntity SET isSubscribed = :subscribed WHERE id = :id")
    suspend fun subscribe(id: Long, subscribed: Boolean = true)

    @Query("UPDATE NotificationGroupEntity SET isSubscribed = :subscribed WHERE id = :id")
    suspend fun unsubscribe(id: Long, subscribed: Boolean = false)
}
