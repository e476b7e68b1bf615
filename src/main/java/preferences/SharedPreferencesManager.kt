package preferences

/** The app's stored settings (the component's sharedPrefsProvider) under the name the DI code reads them by. */
typealias SharedPreferencesManager = app.state.Preferences
