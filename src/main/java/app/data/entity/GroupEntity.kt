package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored notification group, matched by id when NotificationGroupSync syncs the list. */
@Entity(tableName = "NotificationGroupEntity")
data class GroupEntity(@PrimaryKey val id: Long)
