package app.wards

import app.result.Failure
import app.result.Result
import app.result.Success
import app.rooms.model.Ward
import classes.ClassesViewModel
import schedule.model.ScheduleClass
import app.state.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import user.GetRoomsUserUseCase

/**
 * The ward (a guardian's child) whose classes the Rooms screens show: the one last chosen, kept in
 * preferences, or else the guardian's first ward. Users who are not guardians have no ward.
 */
class GetCurrentWardUseCase(
    private val getRoomsUser: GetRoomsUserUseCase,
    private val preferences: Preferences,
    private val classesRepository: ClassesViewModel,
) {
    private val selectedWardId = MutableStateFlow(preferences.getString(CURRENT_WARD_ID))

    /** The signed-in guardian's wards (GET v1/users/{userId}/wards); empty for other users. */
    suspend fun getWardsList(): Result<List<Ward>> = getRoomsUser.getWardsList()

    /** The guardian's wards ([getWardsList]) as one flow, as the messages list combines them. */
    fun wardsFlow(): Flow<Result<List<Ward>>> = flow { emit(getWardsList()) }

    /** The current ward; a failure when the user has no ward or the list can't be had. */
    suspend fun getWards(): Result<Ward> {
        val wards = when (val result = getWardsList()) {
            is Success -> result.value
            is Failure -> return result
        }
        val ward = wards.firstOrNull { it.userId == selectedWardId.value } ?: wards.firstOrNull()
        return if (ward != null) Success(ward) else Failure()
    }

    /**
     * The current ward with its roles (one for each class it is in), again each time another ward is
     * chosen; nothing while there is none.
     */
    operator fun invoke(): Flow<Ward> = selectedWardId.map { getWards().dataOrNull()?.let { it.copy(wardAndRoles = roles(it)) } }.filterNotNull()

    /** The ward's classes (ClassesViewModel.getClasses), a role each; none when they can't be had. */
    private suspend fun roles(ward: Ward): List<WardAndRoles> =
        classesRepository.getClasses(ward.userId).dataOrNull().orEmpty().map { WardAndRoles(it.id, ward.name, listOf(it)) }

    /** Makes [wardId] the current ward, now and on later starts. */
    fun setCurrentWard(wardId: String) {
        preferences.putString(CURRENT_WARD_ID, wardId)
        selectedWardId.value = wardId
    }

    private companion object {
        const val CURRENT_WARD_ID = "current_ward_id"
    }
}

/**
 * The ward's role in one class: [userFId] is the id of the class it holds for, [wardName] the
 * ward's name and [classes] that class.
 */
data class WardAndRoles(val userFId: String, val wardName: String, val classes: List<ScheduleClass>)
