package listeners

import kotlinx.coroutines.flow.MutableStateFlow

/** Holders of observed state, as the DI code makes them. */
object ListenerUtils {
    /** A state that observers read, starting at [value]. */
    fun <T> stateOf(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
