package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The stored push device: one row, id 1 (DeviceRefresher's refreshDevice replaces it), holding the
 * device's id at the push service, whether notifications are on and when it was registered.
 */
@Entity(tableName = "device")
data class DeviceEntity(
    @PrimaryKey val id: Long = 1L,
    val deviceId: Long = 0L,
    val notificationsEnabled: Boolean = false,
    val timestamp: Long = 0L,
)
