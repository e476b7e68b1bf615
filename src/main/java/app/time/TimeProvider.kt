package app.time

/** The staff search's clock (SubscriptionUtils is the app's clock provider). */
typealias TimeProvider = app.socket.SubscriptionUtils
