/*
 * Converts between JSON objects and BadgesData for the Apollo runtime, in the same way as
 * BadgeTypeDataAdapter but with looser rules. fromJson gathers the five fields in any order and
 * then requires only client_id and user_id; badges, class_id and total_badges may be absent or
 * null. toJson writes all five fields in list order, nulls included. It leaves the object's braces
 * to a wrapping adapter such as the obj() call in UserBadgesAdapter.
 */
package app.badges

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.badges.socket.BadgesData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BadgesDataAdapter : Adapter<BadgesData> {

    /**
     * Branch numbers in fromJson are positions in this list, so reordering the names means
     * renumbering the branches.
     */
    val FIELD_NAMES = listOf("badges", "class_id", "client_id", "total_badges", "user_id")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BadgesData {
        var _badges: Any? = null
        var _classId: String? = null
        var _clientId: String? = null
        var _totalBadges: Int? = null
        var _userId: String? = null
        // Keys are matched by index until selectName gives any other result; a duplicated key
        // keeps its last value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> _badges = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> _classId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _clientId = StringAdapter.fromJson(reader, customScalarAdapters)
                // total_badges stays null when it is absent, so callers cannot tell a missing
                // count from an explicit null.
                3 -> _totalBadges = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _userId = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only the two !! fields throw when missing; e.g. {"client_id":"k","user_id":"u"} yields
        // BadgesData(null, null, "k", null, "u").
        return BadgesData(_badges, _classId, _clientId!!, _totalBadges, _userId!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BadgesData
    ) {
        writer.name("badges")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.badges)
        writer.name("class_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.classId)
        writer.name("client_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.clientId)
        writer.name("total_badges")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalBadges)
        writer.name("user_id")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
