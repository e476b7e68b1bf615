package app.chat.threadinfo

/** One-off events the thread info view model sends to its screen. */
interface SchoolsEvent

/** [Refresh]: open the thread's attachments. */
enum class RefreshSchoolsAction : SchoolsEvent {
    Refresh
}
