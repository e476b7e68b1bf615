package ward.prefs

import app.state.Preferences

/** The ward keys (last selected ward, chat and badge URLs) in the app's preferences. */
class WardPreferences(val store: Preferences)
