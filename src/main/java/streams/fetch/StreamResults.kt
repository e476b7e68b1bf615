package streams.fetch

/** The outcome of fetching one post: [PostSuccess] or [PostError]. */
sealed class PostResult

/** The outcome of fetching a post for a ward: [StreamSuccess] or [StreamError]. */
sealed class WardStreamResult

/** The outcome of validating stream ids: only success or failure. */
sealed class BooleanResult

object ValidateStreamsSuccess : BooleanResult()

object ValidateStreamsFailure : BooleanResult()
