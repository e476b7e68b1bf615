package schedule

/**
 * The screen that the sign-in flow leads to once the user is signed in.
 */
enum class ScheduleMode {
    LOGIN,
    MESSAGES,
    CLASSWORK,
    STREAMS
}
