package app.badges

import app.expressions.Adapter
import app.expressions.CustomScalarAdapters
import app.expressions.nullable
import app.expressions.obj
import app.badges.socket.BadgesData
import app.badges.socket.UserBadgesData
import e3.JsonReader

object UserBadgesAdapter : Adapter<UserBadgesData> {

    val RESPONSE_NAMES = listOf("getUserBadges")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UserBadgesData {
        var _getUserBadges: BadgesData? = null
        while (true) {
            // selectName returns the index into RESPONSE_NAMES, or another value for anything
            // else, which ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _getUserBadges =
                    BadgesDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing or null getUserBadges field yields data with a null payload rather than
        // failing.
        return UserBadgesData(_getUserBadges)
    }
}
