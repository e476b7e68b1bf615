/*
 * PagesState for loaded pages, with the index of the currently selected link.
 */
package media.pages.flow

import app.pagination2.PagesList

data class PagesAvailable(
    val pages: PagesList,
    val currentSelectedLinkIndex: Int
) : PagesState
