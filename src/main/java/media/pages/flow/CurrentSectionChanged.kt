/*
 * MediaPagesEvent carrying the dining header info of the newly current section.
 */
package media.pages.flow

import schools.DiningHeaderInfo

data class CurrentSectionChanged(
    val section: DiningHeaderInfo,
) : MediaPagesEvent
