package app.chat.thread

/** The reasons a message can be reported for (the report screen's choices). */
enum class ReportReasonType {
    REASON_TYPE_ILLEGAL,
    REASON_TYPE_INAPPROPRIATE,
    REASON_TYPE_BULLYING,
    REASON_TYPE_OTHER
}

/** The report being written: the message's id and the reason chosen (none yet: null). */
data class ReportState(val id: String = "", val reasonType: ReportReasonType? = null)

/** How a report ended. */
sealed class ReportMessageState

/** The server took the report. */
object ReportMessageSuccess : ReportMessageState()

/** The report failed. */
object ReportMessageError : ReportMessageState()
