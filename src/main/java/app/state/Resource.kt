package app.state

/**
 * State of a call as the screens observe it: [ApiResultLoading], [ApiResultSuccess] or
 * [ApiResultError], each with the data known so far.
 */
sealed class Resource<out T> {
    abstract val data: T?
}
