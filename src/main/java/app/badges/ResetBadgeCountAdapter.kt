/*
 * Reads and writes a response object that holds a single resetBadgeCount field whose value is a
 * BadgeTypeData. Both directions delegate that field to BadgeTypeDataAdapter. obj() wraps it so it
 * handles the object's begin and end, and nullable() maps JSON null to and from Kotlin null.
 */
package app.badges

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.badges.socket.BadgeTypeData
import app.badges.socket.ResetBadgeCountData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResetBadgeCountAdapter : Adapter<ResetBadgeCountData> {

    val RESPONSE_NAMES = listOf("resetBadgeCount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ResetBadgeCountData {
        var _resetBadgeCount: BadgeTypeData? = null
        while (true) {
            // The loop stops on the first result other than 0; a resetBadgeCount that is absent or
            // null leaves the result's field null, while an inner object missing a required field
            // throws.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _resetBadgeCount =
                    BadgeTypeDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return ResetBadgeCountData(_resetBadgeCount)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ResetBadgeCountData
    ) {
        writer.name("resetBadgeCount")
        BadgeTypeDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.resetBadgeCount)
    }
}
