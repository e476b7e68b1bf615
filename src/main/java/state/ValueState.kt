package state

/**
 * A read-only boolean value, read with [get].
 */
class ValueState(private val value: Boolean) {
    fun get(): Boolean = value
}
