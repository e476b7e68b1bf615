/*
 * Reacts to text edits across unrelated screens, picking the behaviour by kind and casting target
 * to the matching type, so a kind paired with the wrong target throws ClassCastException. Kinds 2,
 * 8 and 9 filter a list on every change. Most others act after the change, toggling buttons,
 * errors, colours or fonts, or copying the text into a view model. Kind 12 does nothing.
 */
package app.attachments

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.webkit.URLUtil
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import app.forms.details2.ESignatureHolder
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import app.ui2.removeAccents
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import timber.log.Timber
import java.util.Locale
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import schools.School
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.branelor.imageeditor.ImageEditorActivity
import app.imageedit.ImageEdit
import java.util.ArrayList
import com.branelor.submit.assignment.SubmitAssignmentFragment
import behavior.NoteViewHolder
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core.ui.HaveQuestionView
import corebinding.counterText
import util.safeInt

class ViewTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            2 -> {
                target as CountryCodeSelectorFragment
                // Both the query and each country name go through removeAccents and default-locale
                // lowercasing, so they compare on equal terms; a country also matches when its
                // code contains the query.
                val phoneNumberFilter = s?.removeAccents().toString().lowercase(Locale.getDefault())
                // The run step yields the filtered list only for a non-empty query. An empty query
                // makes it null, so the elvis falls back to the full country list.
                val countries = target.viewModel.countries
                    .filter {
                        it.countryCode.lowercase(Locale.getDefault())
                            .contains(phoneNumberFilter) ||
                            it.name.removeAccents().lowercase(Locale.getDefault())
                                .contains(phoneNumberFilter)
                    }
                    .run { phoneNumberFilter.takeIf { it.isNotEmpty() }?.let { this } }
                    ?: target.viewModel.countries
                Timber.w("Countries : $countries")
                target.viewModel.countriesFlow.value = countries
            }
            9 -> {
                // s!! throws if the text is ever null. An empty query restores the full timezone
                // list rather than filtering.
                if (s!!.isEmpty()) {
                    target as TimezoneListFragment
                    target.adapter.submitList(target.getTimezoneListViewModel().timezones.value)
                } else {
                    target as TimezoneListFragment
                    val terms = target.adapter
                    // Both label and query are lowercased, so typing "new" matches a label
                    // containing "New".
                    val availableItems = target.getTimezoneListViewModel().timezones.value
                        ?.filter {
                            it.label.lowercase().contains(s.toString().lowercase())
                        }

                    terms.submitList(availableItems)
                }
            }
            8 -> {
                target as SchoolsMenuBottomSheetDialog
                val query = s.toString()
                // An empty query shows all schools; otherwise names must contain the query,
                // ignoring case. Both adapters get the same list.
                val schools = if (query.isEmpty()) {
                    target.viewModel.schools.value as List<School>?
                } else {
                    (target.viewModel.schools.value as List<School>?)
                        ?.filter { it.name.contains(query, ignoreCase = true) }
                }
                target.adapter.submitList(schools)
                target.adapterSubscribe.submitList(schools)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2, 8, 9, 12 -> Unit
            3 -> {
                // Each edit clears the layout's error. Continue enables from 10 characters on, so
                // 9 keep it disabled.
                target as LoginPhoneFragment
                (target.binding!!.phoneLayout as TextInputLayout).isErrorEnabled = false
                (target.binding?.continueButton as MaterialButton?)?.isEnabled =
                    s.toString().length >= 10
            }
            4 -> {
                if (s != null) {
                    (target as ReportMessageFragment).updateCharCount(s.length)
                }
            }
            5 -> {
                val characterCount = s?.length.safeInt()
                target as HaveQuestionView
                // Counts from 0 to 500 inclusive keep the counter black; 501 or more switch it to
                // the error colour.
                target.binding.counterText.setTextColor(
                    if (characterCount in 0..500) {
                        target.resources.getColor(android.R.color.black, null)
                    } else {
                        target.resources.getColor(R.color.error, null)
                    }
                )
            }
            6 -> {
                target as ImageEditorActivity
                val thumbnailList: ArrayList<ImageEdit> =
                    target.viewModel.images.value ?: arrayListOf()

                // The thumbnail must match the selected item's image path and also be flagged
                // selected. If none matches, the text is not stored.
                val selectedThumbnail = thumbnailList.firstOrNull {
                    it.imagePath == target.viewModel.selectedItem.value?.imagePath
                            && it.isSelected
                }
                selectedThumbnail?.imageDescription = s.toString()
                // The description was changed in place, so images is reassigned from imagesLive to
                // publish the edit.
                target.viewModel.images.value = target.viewModel.imagesLive.value
            }
            7 -> {
                // Clearing the text resets only the typeface; the divider stays hidden and the
                // card background stays removed.
                if (s == null || s.isEmpty()) {
                    (target as ESignatureHolder).binding.editText.typeface = Typeface.DEFAULT
                } else {
                    (target as ESignatureHolder).binding.run {
                        editText.typeface =
                            ResourcesCompat.getFont(root.context, R.font.handlee_regular)
                        dividerView.isGone = true
                        cardLayout.background = null
                    }
                }
            }
            0 -> {
                target as GoogleDriveLinkBottomSheetDialog
                target.binding.inputLayout.isError = false
                // Save enables only when URLUtil.isNetworkUrl accepts the text, for example an
                // http or https address.
                target.binding.saveButton.isEnabled =
                    (URLUtil.isNetworkUrl(s.toString()) == true)
            }
            1 -> {
                target as InsertLinkBottomSheetDialog
                // Same URL rule as kind 0, applied to the primary button.
                target.binding.inputText.setError(false)
                target.binding.primaryButton.isEnabled =
                    (URLUtil.isNetworkUrl(s.toString()) == true)
            }
            10 -> {
                target as NoteViewHolder
                // Reads the field's own length rather than s: 5 to 5000 characters enable the
                // button, so 4 or 5001 disable it.
                target.binding.secondaryButton.isEnabled =
                    target.binding.inputField.length() in 5..<5001
            }
            11 -> {
                target as SubmitAssignmentFragment
                // Each edit passes the whole current text to setComment.
                target.getSubmitAssignmentViewModel()
                    .setComment(s.toString())
            }
        }
    }
}

/** The turn-in screen's view model, under its getter's name (kind 11). */
private fun SubmitAssignmentFragment.getSubmitAssignmentViewModel() = submitAssignmentViewModel
