package clock

/** Wall-clock time. */
interface ClockProvider {
    fun currentTimeMillis(): Long
}
