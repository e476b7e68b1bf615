package app.result

/**
 * Outcome of a repository or use-case call: [Success] with its value, or [Failure].
 */
sealed class Result<out T> {

    /**
     * The value of a [Success]; null for a [Failure].
     */
    fun dataOrNull(): T? = (this as? Success<T>)?.value
}
