package app.result

/**
 * A failed [Result]; without an argument it carries [ErrorDetail.Unknown].
 */
data class Failure(val error: ErrorDetail = ErrorDetail.Unknown) : Result<Nothing>()
