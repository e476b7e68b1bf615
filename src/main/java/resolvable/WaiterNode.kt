package resolvable

/** A thread blocked on a ResolvableFutureBase; set by putThread and chained by putNext in app.ui.UiSupport. */
class WaiterNode {
    @Volatile
    @JvmField
    var thread: Thread? = null

    @Volatile
    @JvmField
    var next: WaiterNode? = null
}
