/*
 * Reads and writes a response object that holds a single getUserBadges field whose value is a
 * BadgesData. Both directions hand that field to BadgesDataAdapter, with obj() handling the
 * object's braces and nullable() mapping JSON null to and from Kotlin null.
 */
package app.badges

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.badges.socket.BadgesData
import app.badges.socket.UserBadgesData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserBadgesAdapter : Adapter<UserBadgesData> {

    val RESPONSE_NAMES = listOf("getUserBadges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserBadgesData {
        var _getUserBadges: BadgesData? = null
        while (true) {
            // Only index 0 is handled; a getUserBadges that is absent or null leaves
            // UserBadgesData holding null, while a present object lacking client_id or user_id
            // throws inside BadgesDataAdapter.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getUserBadges =
                    BadgesDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UserBadgesData(_getUserBadges)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UserBadgesData
    ) {
        writer.name("getUserBadges")
        BadgesDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.getUserBadges)
    }
}
