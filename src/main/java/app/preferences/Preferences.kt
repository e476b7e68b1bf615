package app.preferences

/** The app's settings store, under the name the DI code casts it to. */
typealias Preferences = app.state.Preferences
