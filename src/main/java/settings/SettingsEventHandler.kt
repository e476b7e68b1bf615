package settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import app.main.state.OpenMainSection
import app.selectiondialog.MappingUtils
import app.model.common.LabeledHash
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.settings.ui.SettingsFragment

/**
 * What the settings screen does with the actions its view model passes on: the school picker, the
 * language list, and the support actions handed on to the browser, the dialer and the mail app.
 * After a logout the app goes back to its start.
 */
class SettingsEventHandler(private val fragment: SettingsFragment) {

    fun handle(event: Any?) {
        val viewModel = fragment.settingsViewModel
        when (event) {
            SettingsAction.SelectSchool -> MappingUtils().showSingleSelectionDialog(
                fragment.parentFragmentManager,
                fragment.getString(R.string.settings_default_school_dialog_title),
                viewModel.getSchoolItems(viewModel.schoolsLiveData),
                viewModel.currentSchool.value?.id ?: -1L,
                { item -> (item as? LabeledHash)?.let { viewModel.selectSchool(it.nameHash) } },
                {},
            )
            SettingsAction.SelectLanguage -> fragment.findNavController().navigate(R.id.menu_option_languages)
            SettingsAction.OpenNotifications -> fragment.findNavController().navigate(R.id.notificationsViewModel)
            SettingsAction.OpenOnlineSupport ->
                handOn(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.help_center_url))))
            SettingsAction.CallSupport ->
                handOn(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.getString(R.string.support_phone_number))))
            SettingsAction.SendFeedback -> handOn(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + fragment.getString(R.string.feedback_email_address)))
                    .putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.feedback_email_subject, fragment.versionName))
            )
            // As at the app's start: no section chosen, so Media opens Home and Rooms its sign-in.
            SettingsAction.Logout -> (fragment.requireActivity() as MainActivity).mainViewModel.apply {
                selectedSection.value = null
                dispatch(OpenMainSection)
            }
        }
    }

    private fun handOn(intent: Intent) {
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device can take this action.
        }
    }
}
