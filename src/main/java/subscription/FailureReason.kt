package subscription
// TEMP (main session compile only; replaced by h3-push)
enum class FailureReason { NOT_FOUND, OTHER }
