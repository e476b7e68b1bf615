package systemclock

/** Time since boot, counting through sleep. */
interface SystemClockSource {
    fun elapsedRealtime(): Long
}
