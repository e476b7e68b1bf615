package schools

import app.storage.SchoolLocalDataSource
import kotlinx.coroutines.flow.Flow

/** The schools kept on the device, as they change. */
class SchoolsUseCase(private val local: SchoolLocalDataSource) {
    operator fun invoke(): Flow<List<School>> = local.cache.state

    /** Marks one school as subscribed (selected) or not. */
    fun setSchoolSelected(schoolId: Long, selected: Boolean) = local.refresh(schoolId, selected)
}
