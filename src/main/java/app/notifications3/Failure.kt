package app.notifications3

/**
 * Carries the NotificationError as one LanguageSelectionState.
 */
data class Failure(
    val failure: NotificationError
) : LanguageSelectionState
