package media.pages.flow

/** What happens on the pages screen: the school or section changed, a page was picked. */
sealed interface MediaPagesEvent
