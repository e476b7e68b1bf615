package settings

/** What the settings screen asks its view model to do. */
sealed class SettingsAction {
    object SelectSchool : SettingsAction()
    object SelectLanguage : SettingsAction()
    object OpenNotifications : SettingsAction()
    object OpenOnlineSupport : SettingsAction()
    object CallSupport : SettingsAction()
    object SendFeedback : SettingsAction()
    object Logout : SettingsAction()
}
