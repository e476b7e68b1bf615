package app.state

/**
 * A server response: [ApiResponseSuccess], [ErrorResult] or [ExceptionResult].
 */
sealed class ApiResponse {
    abstract val data: Any?
    abstract val errorCode: Int
    abstract val message: String
}
