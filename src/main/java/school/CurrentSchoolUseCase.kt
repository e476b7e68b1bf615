package school

import app.storage.SchoolLocalDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import schools.School

/**
 * The school the user has chosen: the stored default school id looked up in the cached schools.
 * Without a stored choice (or when it is not among the schools) the first school is current.
 */
class CurrentSchoolUseCase(private val local: SchoolLocalDataSource) {

    fun getCurrentSchool(): Flow<School> =
        combine(
            local.preferences.store.observeLong(DEFAULT_SCHOOL_ID, -1L),
            local.cache.state,
        ) { schoolId, schools ->
            schools.firstOrNull { it.id == schoolId } ?: schools.firstOrNull()
        }.filterNotNull()

    /** Suspends until a current school is known. */
    suspend operator fun invoke(): School = getCurrentSchool().first()

    /** The current school, again each time another becomes current (FlowConfig 20 reads its id). */
    fun schoolIdFlow(): Flow<School> = getCurrentSchool()

    fun select(schoolId: Long) {
        local.preferences.store.putLong(DEFAULT_SCHOOL_ID, schoolId)
    }

    private companion object {
        const val DEFAULT_SCHOOL_ID = "default_school_id"
    }
}
