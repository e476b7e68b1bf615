package future

/** One entry of a FutureBase's listener stack. */
class Listener {
    @JvmField
    var next: Listener? = null
}
