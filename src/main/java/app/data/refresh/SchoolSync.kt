/*
 * Room DAO that syncs the schools table to a given list in one transaction. Stored schools whose
 * id is absent are deleted, and the list is then written with REPLACE.
 */
package app.data.refresh

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.SchoolEntity

@Dao
interface SchoolSync {

    @Query("select * from schools")
    suspend fun getAll(): List<SchoolEntity>

    @Delete
    suspend fun delete(list: List<SchoolEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<SchoolEntity>)

    @Transaction
    suspend fun syncSchools(list: List<SchoolEntity>) {
        // The stored rows are checked against the whole new list one by one. An empty list deletes
        // every school.
        getAll().filterNot { old ->
            list.any { old.id == it.id }
        }.also {
            delete(it)
        }
        insert(list)
    }

}
