/*
 * Converts between JSON objects and BadgeTypeData for the Apollo runtime. fromJson reads the
 * object's fields in any order into local variables and then builds the value, requiring
 * badge_type, class_id, client_id and user_id to be present. toJson writes the same five fields
 * back in a fixed order. The adapter reads and writes only an object's members, so the braces
 * around them are left to a wrapper such as the obj() adapter that ResetBadgeCountAdapter uses.
 */
package app.badges

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.badges.socket.BadgeTypeData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BadgeTypeDataAdapter : Adapter<BadgeTypeData> {

    /**
     * Position in this list is the index that selectName returns, so the numbers in fromJson's
     * branches must follow this order.
     */
    val FIELD_NAMES = listOf("badge_type", "badges", "class_id", "client_id", "user_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BadgeTypeData {
        var _badgeType: String? = null
        var _badges: Any? = null
        var _classId: String? = null
        var _clientId: String? = null
        var _userId: String? = null
        // Each matching key sets its variable, and a repeated key overwrites the earlier value;
        // any selectName result outside 0..4 ends the loop.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _badgeType = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> _badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                2 -> _classId = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! operators throw a NullPointerException when a required field never appeared; only
        // badges may stay null, e.g.
        // {"badge_type":"a","class_id":"c","client_id":"k","user_id":"u"} yields badges = null.
        return BadgeTypeData(_badgeType!!, _badges, _classId!!, _clientId!!, _userId!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BadgeTypeData
    ) {
        writer.name("badge_type")
        StringAdapter.toJson(writer, customScalarAdapters, value.badgeType)
        writer.name("badges")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
        writer.name("class_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.classId)
        writer.name("client_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
