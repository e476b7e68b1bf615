package resolvable

/** One entry of a ResolvableFutureBase's listener stack. */
class ListenerNode {
    @JvmField
    var next: ListenerNode? = null
}
