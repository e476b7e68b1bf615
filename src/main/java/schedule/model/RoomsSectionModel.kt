/*
 * Holds one rooms section entry: an optional UUID, string and drawable resource IDs that default
 * to 0, and a RoomsSectionType that must be given.
 */
package schedule.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.util.UUID

data class RoomsSectionModel(val id: UUID? = null,
                        @StringRes val name: Int = 0,
                        @DrawableRes val icon: Int = 0,
                        val type:RoomsSectionType)
