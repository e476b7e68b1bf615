package app.storage

import app.settings.SchoolPreferences
import schools.School

/** The schools kept on the device: the default school id in preferences, the list in memory. */
class SchoolLocalDataSource(
    val preferences: SchoolPreferences,
    val cache: SchoolCache,
) {

    fun saveSchools(schools: List<School>?) {
        cache.state.value = schools.orEmpty()
    }

    /** Marks one school as subscribed (selected) or not. */
    fun refresh(schoolId: Long, selected: Boolean) {
        cache.state.value = cache.state.value.map {
            if (it.id == schoolId) it.copy(isSelected = selected) else it
        }
    }
}
