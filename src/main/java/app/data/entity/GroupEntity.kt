package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored notification group, matched by id when NotificationGroupSync syncs the list, with the
 * user's subscription to it.
 */
@Entity(tableName = "NotificationGroupEntity")
data class GroupEntity(@PrimaryKey val id: Long, val isSubscribed: Boolean = false) {
    val groupId: Long get() = id
}
