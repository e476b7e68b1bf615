/*
 * Room DAO for a single device row at id 1. refreshDevice deletes the stored row, if there is one,
 * and inserts the new one in a single transaction.
 */
package app.data.refresh

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import app.data.entity.DeviceEntity

@Dao
interface DeviceRefresher {

    @Query("SELECT * FROM device WHERE id = 1")
    suspend fun getDevice(): DeviceEntity?

    @Insert
    suspend fun insert(device : DeviceEntity)

    @Transaction
    suspend fun refreshDevice(device : DeviceEntity) {
        getDevice()?.also {
            delete(it)
        }
        insert(device)
    }

    @Delete
    suspend fun delete(device: DeviceEntity)

    @Query("SELECT * FROM device WHERE id = :id")
    suspend fun findById(id: Long = 1L): DeviceEntity?
}
