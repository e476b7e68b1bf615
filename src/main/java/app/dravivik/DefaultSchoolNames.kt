package app.dravivik

import app.domain.DefaultSchoolIdUseCase
import kotlinx.coroutines.flow.Flow

/** The stored default school, as DraviVikSelector reads it: its id as it changes, and a new one saved. */
val DefaultSchoolIdUseCase.settings: DefaultSchoolIdUseCase get() = this

fun DefaultSchoolIdUseCase.defaultSchoolId(): Flow<Long> = invoke()

fun DefaultSchoolIdUseCase.setDefaultSchoolId(schoolId: Long) = save(schoolId)
