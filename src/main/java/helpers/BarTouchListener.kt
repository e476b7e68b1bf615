package helpers

/** A listener for touches on a notification card's bar (NotificationCardView takes one and builds its own). */
fun interface BarTouchListener {
    fun onBarTouched()
}
