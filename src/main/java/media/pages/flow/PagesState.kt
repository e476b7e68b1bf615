package media.pages.flow

/** Whether the section's pages are loaded. */
sealed interface PagesState

/** No pages loaded yet. */
object PagesIdle : PagesState
