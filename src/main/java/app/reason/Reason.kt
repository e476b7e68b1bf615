package app.reason

/**
 * Why a use case has no result yet.
 */
enum class Reason {
    REASON_UNKNOWN
}
