package app.settings

import app.prefs.PreferenceStore

/** Where the chosen (default) school is kept. */
class SchoolPreferences(val store: PreferenceStore)
