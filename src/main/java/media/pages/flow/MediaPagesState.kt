package media.pages.flow

import pagemodel.PageItem

/**
 * Names start empty and pages start idle until loaded.
 * The pages view model also keeps the loaded pages, the loading flag, whether a school is chosen,
 * the pages section id and the picked page.
 */
data class MediaPagesState(
    val sectionName: String = "",
    val schoolName: String = "",
    val pagesState: PagesState = PagesIdle,
    val isLoading: Boolean = false,
    val pages: List<PageItem> = emptyList(),
    val isSchoolSelected: Boolean = false,
    val serviceId: Long? = null,
    val pageInFocus: PageItem? = null,
)
