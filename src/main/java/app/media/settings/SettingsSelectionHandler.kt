/*
 * A one-argument callback for the settings screen whose behaviour is fixed by the integer code it
 * is built with. invoke casts its argument to the type that code expects and routes it to dialog
 * opening, list updates, school selection, loading state or a language change. Codes 0, 1 and 6
 * open bottom-sheet dialogs and pass a new handler coded 7, 9 or 8 as the callback, so each
 * dialog's result re-enters invoke under that code.
 */
package app.media.settings

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import M5.MultiActionLambda
import app.ui2.UiHelpers
import app.utils.StringUtils
import app.model.common.LabeledHash
import app.model.common.Language
import app.settings.binding.FragmentSettingsBinding

class SettingsSelectionHandler(
    val fragment: SettingsFragment,
    val settingsSelectionEvent: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * Picks the dialog by code: 0 the default school, 1 the organizations, and anything else the
     * default language (from invoke only 6 reaches that branch).
     */
    private fun handleClick(view: View) {
        when (settingsSelectionEvent) {
            0 -> {
                val languageAsTypedArray =
                    fragment.getSettingsViewModel().asSelectionItems(fragment.getSettingsViewModel().organizations)
                // When defaultSchool holds null, a newly built LabeledHash is passed as the
                // current selection instead.
                val selectedLanguage = fragment.getSettingsViewModel().defaultSchool.value ?: LabeledHash(
                    "",
                    0
                )
                SelectionBottomSheetDialog.showDefaultSchoolDialog(
                    fragment.parentFragmentManager,
                    fragment.resources.getString(2132018001),
                    languageAsTypedArray,
                    selectedLanguage,
                    SettingsSelectionHandler(fragment, 7),
                )
            }

            1 -> {
                // The title falls back to a string resource when organizationsTitle is null or
                // empty. All organizations are the choices and selectedOrganizations the
                // preselected ones.
                SelectionBottomSheetDialog.showOrganizationsDialog(
                    fragment.parentFragmentManager,
                    fragment.getSettingsViewModel().organizationsTitle.value?.takeIf { it.isNotEmpty() }
                        ?: fragment.resources.getString(2132018003),
                    fragment.getSettingsViewModel().asSelectionItems(fragment.getSettingsViewModel().organizations),
                    fragment.getSettingsViewModel()
                        .asSelectionItems(fragment.getSettingsViewModel().selectedOrganizations),
                    SettingsSelectionHandler(fragment, 9),
                )
            }

            else -> {
                // If the UI state has no languages list, no dialog is shown.
                fragment.getSettingsViewModel().uiState.value.languages?.toTypedArray()
                    ?.let { currentLanguageArray ->
                        SelectionBottomSheetDialog.showDefaultLanguageDialog(
                            fragment.parentFragmentManager,
                            fragment.resources.getString(2132018000),
                            currentLanguageArray,
                            fragment.getSettingsViewModel().uiState.value.selectedLanguage,
                            SettingsSelectionHandler(fragment, 8),
                        )
                    }
            }
        }
    }

    /**
     * Code 2 shows both cards only when the list is non-empty, and code 5 shows the list's size as
     * a plural string. Code 9, and any other code that reaches here, hands the list to
     * updateSchools in viewModelScope.
     */
    private fun onListChanged(list: List<Any?>) {
        when (settingsSelectionEvent) {
            2 -> {
                (fragment.binding() as FragmentSettingsBinding).cvMyOrganizations.visibility =
                    if (StringUtils.isNullOrEmpty(list)) View.GONE else View.VISIBLE
                (fragment.binding() as FragmentSettingsBinding).cvDefaultSchool.visibility =
                    if (StringUtils.isNullOrEmpty(list)) View.GONE else View.VISIBLE
            }

            5 -> {
                // The size is passed both as the plural quantity and as the format argument, so a
                // list of 3 selects the plural form and fills in 3.
                val size = list.size
                (fragment.binding() as FragmentSettingsBinding).tvSchoolsCount.text =
                    fragment.resources.getQuantityString(2131886082, size, size)
            }

            else -> {
                val viewModel = fragment.getSettingsViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.updateSchools(list)
                }
            }
        }
    }


    /**
     * Code 4 writes the school's name into the default-school label, or null when there is none.
     * Code 7, the default-school dialog's callback, needs a school: the !! throws
     * NullPointerException on null, and the id is synced in viewModelScope.
     */
    private fun onSchoolSelected(it: LabeledHash?) {
        when (settingsSelectionEvent) {
            4 -> {
                (fragment.binding() as FragmentSettingsBinding).tvDefaultSchool.text = it?.name
            }

            else -> {
                val schoolId = it!!.id
                val viewModel = fragment.getSettingsViewModel()
                viewModel.viewModelScope.launch {
                    viewModel.syncSettingsItem(schoolId)
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (settingsSelectionEvent) {
            0 -> {
                handleClick(p1 as View)
            }

            1 -> {
                handleClick(p1 as View)
            }

            2 -> {
                onListChanged(p1 as List<Any?>)
            }

            3 -> {
                val isLoading = p1 as Boolean
                // Disables clicks while loading
                (fragment.binding() as FragmentSettingsBinding).cvMyOrganizations.isClickable = !isLoading
                (fragment.binding() as FragmentSettingsBinding).cvDefaultSchool.isClickable = !isLoading
                // The preference is checked on every loading update; until configure_settings_seen
                // is true, each such call shows the instruction dialog again.
                if (!fragment.getSettingsViewModel().preferencesStore.preferences.getBoolean("configure_settings_seen", false)) {
                    UiHelpers.showInstructionDialog(
                        fragment.parentFragmentManager,
                        fragment.getString(2132017324),
                        fragment.getString(2132017382),
                        null,
                        null,
                        null,
                        MultiActionLambda(18, fragment),
                        241
                    )
                }
            }

            4 -> {
                onSchoolSelected(p1 as LabeledHash?)
            }

            5 -> {
                onListChanged(p1 as List<Any?>)
            }

            6 -> {
                handleClick(p1 as View)
            }

            7 -> {
                onSchoolSelected(p1 as LabeledHash?)
            }

            8 -> {
                // Code 8 is the language dialog's callback: the chosen Language goes to the view
                // model wrapped in an UpdateLanguageAction.
                fragment.getSettingsViewModel().handleAction(UpdateLanguageAction(p1 as Language))
            }

            else -> {
                onListChanged(p1 as List<Any?>)
            }
        }
    }
}
