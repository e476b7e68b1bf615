package app.main.state

import schedule.ScheduleMode

/**
 * Starts the sign-in flow. [pendingMode] is the screen to reach once signed in; [start] hands the
 * requested mode to the shell, which opens the sign-in screen.
 */
class LoginRouter(private val onStart: (ScheduleMode?) -> Unit) {
    var pendingMode: ScheduleMode? = null

    fun start(mode: ScheduleMode?) {
        onStart(mode)
    }
}
