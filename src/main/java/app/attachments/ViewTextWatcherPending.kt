// Branches of ViewTextWatcher whose screens don't compile yet; they go back into its `when`s as
// their screens land. Out of the build (README, 'Left out'). Kinds 0 to 11 are in; 12 and the else
// branch are the material library's own watchers (SearchView, TextInputLayout) under minified names.
package app.attachments

import android.graphics.Typeface
import android.text.Editable
import android.webkit.URLUtil
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.forms.details2.ESignatureHolder
import app.imageedit.ImageEdit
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
            12 -> (target as SearchView).I.isVisible = s!!.isNotEmpty()

        // afterTextChanged
            else -> {
                target as TextInputLayout
                // Fallback for any other kind; target must be a TextInputLayout.
                target.u(!target.X0, false)
                if (target.I) target.n(s)
                if (target.Q) target.v(s)
            }
