/*
 * Loads the class info and the teacher list, then publishes the title, teachers, error and loading
 * state from whichever requests succeeded. Every branch ends with loading set to false, and error
 * is set to true only when both requests fail.
 */
package classinfo

import classdata.ClassInfo
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import app.result.Failure
import app.result.Success
import resultutils.isFailure
import uimodel.Teacher

suspend fun ClassInfoViewModel.loadTeachers() {
	val teacherResult = classInfoUseCase.x()
	val teacherListResult = teachersListUseCase.fetchSuspending()

	// Branch order matters: the else branch casts both results to Success, so the earlier branches
	// have to catch every failure combination first.
	when {
		// When both requests fail, loading stops and an error is shown.
		teacherListResult.isFailure() && teacherResult.isFailure() -> {
			mutableError.value = true
			mutableLoading.value = false
		}

		teacherResult is Success<*> && teacherListResult is Failure -> {
			val successResult = teacherResult as Success<ClassInfo>
			classInfoMapper.mapToSummary(successResult.value, null).run {
				mutableTitle.value = title
				mutableTeachers.value = teachers
				mutableError.value = false
				mutableLoading.value = false
			}
		}

		teacherResult.isFailure() && teacherListResult is Success<*> -> {
			val successResult = teacherListResult as Success<List<Teacher>>
			classInfoMapper.mapToSummary(null, successResult.value).run {
				mutableTitle.value = title
				mutableTeachers.value = teachers
				mutableError.value = false
				mutableLoading.value = false
			}
		}

		else -> {
			val teacher = teacherResult as Success<ClassInfo>
			val teacherList = teacherListResult as Success<List<Teacher>>
			val x = classInfoMapper.mapToSummary(teacher.value, teacherList.value)
			// When both results are present, a non-empty name wins over the title; for example, a
			// name of "" falls back to the title.
			mutableTitle.value = x.name.ifEmpty { x.title }
			mutableTeachers.value = x.teachers
			mutableError.value = false
			mutableLoading.value = false
		}
	}
}
