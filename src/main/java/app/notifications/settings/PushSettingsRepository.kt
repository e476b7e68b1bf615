package app.notifications.settings

/** The push settings the settings screen reads: the notification repository. */
typealias PushSettingsRepository = app.coroutines.state.NotificationRepository
