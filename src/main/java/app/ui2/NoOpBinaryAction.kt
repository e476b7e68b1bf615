package app.ui2

// Callback that ignores both of its arguments.
object NoOpBinaryAction : (Any?, Int) -> Unit {
    /**
     * Empty on purpose; safe to pass where a callback is required.
     */
    override fun invoke(first: Any?, second: Int) {
    }
}
