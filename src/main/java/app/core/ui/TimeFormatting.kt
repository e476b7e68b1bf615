package app.core.ui

import app.util.Preconditions

/** The time of day of an ISO date-time, as the device shows it. */
fun String.formatTime(): String = Preconditions.formatTime(this)
