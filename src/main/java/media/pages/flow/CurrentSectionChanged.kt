package media.pages.flow

import app.school.DiningHeaderInfo

/**
 * Event sent when the selected section changes.
 */
data class CurrentSectionChanged(
    val section: DiningHeaderInfo,
) : MediaPagesEvent
