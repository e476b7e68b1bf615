package app.badges

import app.expressions.Adapter
import app.expressions.CustomScalarAdapters
import app.expressions.nullable
import app.expressions.obj
import app.badges.socket.BadgeTypeData
import app.badges.socket.ResetBadgeCountData
import e3.JsonReader

object ResetBadgeCountAdapter : Adapter<ResetBadgeCountData> {

    val RESPONSE_NAMES = listOf("resetBadgeCount")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ResetBadgeCountData {
        var _resetBadgeCount: BadgeTypeData? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Nested object may be null; the nullable wrapper accepts a JSON null for
                // resetBadgeCount.
                0 -> _resetBadgeCount =
                    BadgeTypeDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Absent resetBadgeCount gives a result holding null.
        return ResetBadgeCountData(_resetBadgeCount)
    }
}
