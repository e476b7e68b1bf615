package app.result

/**
 * Why a [Failure] happened. Callers pass `ErrorDetail` and `ErrorDetail.Unknown` alike: both
 * name the one unknown error.
 */
sealed class ErrorDetail {
    companion object Unknown : ErrorDetail() {
        override fun toString(): String = "Unknown"

        /** The same unknown error, under the name some callers use. */
        val DEFAULT: ErrorDetail get() = Unknown
    }
}
