package schools

import app.storage.SchoolLocalDataSource
import kotlinx.coroutines.flow.Flow

/**
 * The id of the school the user chose as default, as it changes; -1 while none is chosen. Reads the
 * same preference that school.CurrentSchoolUseCase writes.
 */
class DefaultSchoolIdUseCase(private val local: SchoolLocalDataSource) {
    operator fun invoke(): Flow<Long> = local.preferences.store.observeLong(DEFAULT_SCHOOL_ID, -1L)

    /** Stores [schoolId] as the default school. */
    fun save(schoolId: Long) = local.preferences.store.putLong(DEFAULT_SCHOOL_ID, schoolId)

    private companion object {
        const val DEFAULT_SCHOOL_ID = "default_school_id"
    }
}
