package app.login

/** The login attempt counter the factory casts its provider to: the analytics. */
typealias AttemptCounter = analytics.Analytics
