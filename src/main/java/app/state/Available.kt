package app.state

/** A loaded state that holds its data. */
data class Available<out T>(val data: T)
