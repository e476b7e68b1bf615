package media.pages.flow

import pagemodel.PageItem

/** Event sent when the user picks a page. */
data class OnPageSelected(
    val page: PageItem,
) : MediaPagesEvent
