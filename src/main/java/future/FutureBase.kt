package future

/**
 * A future whose result, listener stack and waiter stack the atomic helper in app.ui.UiSupport
 * swaps (casValue, casListeners, casWaiters).
 */
abstract class FutureBase {
    @Volatile
    @JvmField
    var value: Any? = null

    @Volatile
    @JvmField
    var listeners: Listener? = null

    @Volatile
    @JvmField
    var waiters: Waiter? = null
}
