/*
 * Writes the login's mobile-settings result into the Rooms feature flags held in the login view
 * model's preferences store. A success sets the role flag and three more values; an error turns
 * the role flag off.
 */
package app.bridge

import app.auth.model.MobileSettingsDomainModel
import app.common.toFlag
import app.flags.RoomsFeatureFlags
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO

/**
 * The client's mobile settings as the sign-in loads them ([ReactiveDispatcher] kind 9): they set the
 * Rooms flags (flagged messages for the user's role, chat size, the behaviour and forms sections).
 */
class MobileSettingsHandler(val target: Any) {

    fun handleResource(data: Resource<*>) {
        // The cast runs before either branch, so a target that is not a LoginViewModel throws even
        // for an error result.
        val loginViewModel = target as LoginViewModel
        if (data is ApiResultSuccess) {
            val mData = data.data as MobileSettingsDomainModel
            val rooms = loginViewModel.preferencesStore as RoomsFeatureFlags
            val guardian: FlaggedMessagesRolesDTO? = mData.flaggedMessagesRole
            var valueGuardian: Boolean? = if (guardian != null) guardian.guardian else null
            // The guardian value counts only for a guardian user. For example, with guardian true,
            // student false and a non-guardian user, the role takes toFlag(false).
            if (!loginViewModel.authRepository.userState.value.isGuardian) {
                valueGuardian = null
            }
            val student: FlaggedMessagesRolesDTO? = mData.flaggedMessagesRole
            val studentFlag = toFlag(student?.student)
            rooms.role = valueGuardian ?: studentFlag
            val rooms2 = loginViewModel.preferencesStore as RoomsFeatureFlags
            rooms2.maxParticipants = mData.chatMaxParticipants
            rooms2.maxStudentParticipants = mData.enabledBehavior
            rooms2.formsEnabled = mData.formsEnabled
        }
        // A Resource that is neither success nor error leaves every flag as it was.
        if (data is ApiResultError) {
            (loginViewModel.preferencesStore as RoomsFeatureFlags).role = false
        }
    }
}
