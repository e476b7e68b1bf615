package subscription

/** Why a push-group subscription failed. */
enum class FailureReason {
    /** The server answered 404: it knows no such group or device; registering the device again may help. */
    NOT_FOUND,

    /** Any other failure (transport, HTTP status, a body without success). */
    OTHER,
}
