package future

/** A thread blocked on a FutureBase; set by putThread and chained by putNext in app.ui.UiSupport. */
class Waiter {
    @Volatile
    @JvmField
    var thread: Thread? = null

    @Volatile
    @JvmField
    var next: Waiter? = null
}
