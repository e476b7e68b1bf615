package media.pages.flow

/**
 * Names start empty and pages start idle until loaded.
 */
data class MediaPagesState(
    val sectionName: String = "",
    val schoolName: String = "",
    val pagesState: PagesState = PagesIdle
)
