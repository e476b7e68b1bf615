package resolvable

/**
 * A future whose result, listener stack and waiter stack the atomic helper in app.ui.UiSupport
 * swaps (casValue, casListeners, casWaiters).
 */
abstract class ResolvableFutureBase {
    @Volatile
    @JvmField
    var value: Any? = null

    @Volatile
    @JvmField
    var listeners: ListenerNode? = null

    @Volatile
    @JvmField
    var waiters: WaiterNode? = null
}
