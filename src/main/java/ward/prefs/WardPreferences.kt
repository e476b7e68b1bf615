package ward.prefs

import app.state.Preferences

/** The ward keys (last selected ward, chat and badge URLs) in the app's preferences. */
class WardPreferences(val store: Preferences) {

    /** "" while no ward was selected. */
    fun getLastSelectedWard(): String = store.getString("last_selected_ward")

    fun saveLastSelectedWard(wardId: String) = store.putString("last_selected_ward", wardId)
}
