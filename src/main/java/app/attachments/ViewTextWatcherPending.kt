// Branches of ViewTextWatcher whose screens don't compile yet; they go back into its `when`s as
// their screens land. Out of the build (README, 'Left out'). Kind 2 (the country-code search) is in.
package app.attachments

import android.graphics.Typeface
import android.text.Editable
import android.webkit.URLUtil
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.forms.details2.ESignatureHolder
import app.imageedit.ImageEdit
import behavior.NoteViewHolder
import com.branelor.attachments.GoogleDriveLinkBottomSheetDialog
import com.branelor.attachments.InsertLinkBottomSheetDialog
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.chat.ui.ReportMessageFragment
import com.branelor.core.ui.HaveQuestionView
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.search.SearchView
import com.google.android.material.textfield.TextInputLayout
import e1.p_2
import util.safeInt
import java.util.ArrayList

        // onTextChanged
            9 -> {
                // Throws if s is null.
                if (s!!.isEmpty()) {
                    target as TimezoneListFragment
                    target.adapter.r(target.getTimezoneListViewModel().timezones.value)
                } else {
                    target as TimezoneListFragment
                    val terms = target.adapter
                    val availableItems = target.getTimezoneListViewModel().timezones.value
                        ?.filter {
                            // Lowercases with the default locale on both sides, so matching
                            // ignores case.
                            it.label.lowercase().contains(s.toString().lowercase())
                        }

                    terms.r(availableItems)
                }
            }
            // Shows the view when there is text and hides it when the field is cleared.
            12 -> (target as SearchView).I.isVisible = s!!.isNotEmpty()

        // afterTextChanged
            0 -> {
                target as GoogleDriveLinkBottomSheetDialog
                target.binding.inputLayout.isError = false
                target.binding.saveButton.isEnabled =
                    (URLUtil.isNetworkUrl(s.toString()) == true)
            }
            3 -> {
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
                // A null s goes through safeInt before the range check.
                val characterCount = s?.length.safeInt()
                target as HaveQuestionView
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
                    target.viewModel.images.d() ?: arrayListOf()

                // The thumbnail must match the selected path and also be flagged selected; if none
                // matches, the description is dropped.
                val selectedThumbnail = thumbnailList.firstOrNull {
                    it.imagePath == target.viewModel.selectedItem.d()?.imagePath
                            && it.isSelected
                }
                selectedThumbnail?.imageDescription = s.toString()
                // Pushes imagesLive back into images so observers see the edited description.
                target.viewModel.images.i(target.viewModel.imagesLive.d())
            }
            10 -> {
                target as NoteViewHolder
                target.binding.secondaryButton.isEnabled =
                    target.binding.inputField.length() in 5..<5001
            }
            11 -> {
                target as SubmitAssignmentFragment
                target.getSubmitAssignmentViewModel()
                    .setComment(s.toString())
            }
            else -> {
                target as TextInputLayout
                // Fallback for any other kind; target must be a TextInputLayout.
                target.u(!target.X0, false)
                if (target.I) target.n(s)
                if (target.Q) target.v(s)
            }
