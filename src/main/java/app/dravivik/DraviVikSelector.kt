package app.dravivik

import app.domain.DefaultSchoolIdUseCase
import app.flow.await
import app.result.Failure
import app.result.Result
import app.result.Success
import app.schools.SchoolsUseCase

class DraviVikSelector(
  private val schoolsUseCase: SchoolsUseCase,
  private val defaultSchoolIdUseCase: DefaultSchoolIdUseCase
) {
  suspend fun fetchDraviVik(): Result<Unit> {
    val result = schoolsUseCase.getSchools()
    // Any non-success from the schools lookup is reported as a bare failure, dropping its cause.
    if (result !is Success<*>) return Failure()

    val items = result.value
    val feedId = defaultSchoolIdUseCase.settings.defaultSchoolId().await()

    // Fall back to the last school when the stored default is no longer present
    if (items.none { it.id == feedId }) {
      // With no school listed, no default is stored.
      items.lastOrNull()?.let { defaultSchoolIdUseCase.setDefaultSchoolId(it.id) }
    }

    return Success(Unit)
  }
}
