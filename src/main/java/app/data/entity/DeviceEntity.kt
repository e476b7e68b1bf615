package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The stored push device: one row, id 1 (DeviceRefresher's refreshDevice replaces it). */
@Entity(tableName = "device")
data class DeviceEntity(@PrimaryKey val id: Long)
