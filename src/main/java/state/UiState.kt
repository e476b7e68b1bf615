package state

/**
 * The signed-in state that the screens read: whether a user is signed in, and whether that user
 * is a guardian.
 */
data class UiState(
    val loggedIn: ValueState,
    val isGuardian: Boolean
)
