package appstate

/** The app's stored settings (the component's preferencesProvider) under the name the DI code reads them by. */
typealias AppState = app.state.Preferences
