package app.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A stored school, matched by id when SchoolSync syncs the list. */
@Entity(tableName = "schools")
data class SchoolEntity(@PrimaryKey val id: Long)
