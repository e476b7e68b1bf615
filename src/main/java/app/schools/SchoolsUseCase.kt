package app.schools

import app.result.Success

import app.result.Result
import app.school.SchoolRepository
import schools.School

/**
 * The organization's schools as the feed setup reads and writes them: loaded (from the device's
 * cache, else the server), saved back, and the default school chosen. The default school is the
 * one whose id is stored as "default_school_id" (school.CurrentSchoolUseCase reads the same key).
 */
class SchoolsUseCase(
    private val organizationId: Long,
    private val repository: SchoolRepository,
) {

    /** The schools, or null when they can't be loaded. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSchools(): Success<List<School>>? = repository.loadSchool(organizationId) as? Success<List<School>>

    suspend fun saveSchools(schools: List<School>) = repository.cacheSchools(schools)

    fun isDefault(schoolId: Long): Boolean =
        repository.local.preferences.store.preferences.getLong(DEFAULT_SCHOOL_ID, -1L) == schoolId

    /** Makes the school the default one (true); false leaves the stored default as it is. */
    fun updateSchool(schoolId: Long, isDefault: Boolean) {
        if (isDefault) repository.local.preferences.store.putLong(DEFAULT_SCHOOL_ID, schoolId)
    }

    private companion object {
        const val DEFAULT_SCHOOL_ID = "default_school_id"
    }
}
