package common

/** A value shown on a screen together with whether a newer one is being loaded. */
data class DashboardContentState<out T>(
    val value: T,
    val isLoading: Boolean = false,
) {
    /** The value, under the name some screens read it by. */
    val data: T get() = value

    /** The value, as the class-change handlers read it. */
    val payload: T get() = value

    /** The value, as the rooms menu's title reads the selected class. */
    val selected: T get() = value

    /** The value, as the chat thread's analytics read the selected class. */
    val id: T get() = value

    /** The value, as the rooms menu's badge updater reads the selected class. */
    val scheduleClass: T get() = value

    /** The value, as the documents menu listener reads the selected class. */
    val message: T get() = value
}
