package app.result

/**
 * Outcome of a repository or use-case call: [Success] with its value, or [Failure].
 */
sealed class Result<out T>
