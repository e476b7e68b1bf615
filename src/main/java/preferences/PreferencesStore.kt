package preferences

/** The app's stored settings under the name DispatchLambda's kind 12 reads them by. */
typealias PreferencesStore = app.state.Preferences
