/*
 * MediaPagesEvent carrying the school that has become the current one.
 */
package media.pages.flow

import schools.School

data class CurrentSchoolChanged(
    val school: School,
) : MediaPagesEvent
