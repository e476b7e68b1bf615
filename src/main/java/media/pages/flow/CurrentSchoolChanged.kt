package media.pages.flow

import app.school.School

/**
 * Event sent when the selected school changes.
 */
data class CurrentSchoolChanged(
    val school: School,
) : MediaPagesEvent
