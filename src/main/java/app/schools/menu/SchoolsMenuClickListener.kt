/*
 * Handles clicks in the schools bottom sheet, with the action chosen by action. Action 0 switches
 * to the subscription view, 1 dismisses the dialog, and any other value syncs the selection and
 * returns to the school list. Both view switches toggle the same set of views in opposite
 * directions, so a view added to one must be added to the other.
 */
package app.schools.menu

import androidx.lifecycle.viewModelScope
import android.view.View
import androidx.core.content.edit
import com.branelor.media.organization.ui.R
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import kotlinx.coroutines.launch

class SchoolsMenuClickListener(private val dialog: SchoolsMenuBottomSheetDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.run {
                    val sharedPreferences = viewModel.preferences.sharedPreferences
                    // Recording the tap stops SchoolsMenuCallback from showing the tooltip and
                    // pulse again.
                    sharedPreferences.edit { putBoolean("subscribe_to_schools_button_tapped", true) }
                    pulseAnimator?.cancel()
                    bottomSheetBinding.run {
                        schoolElements.visibility = View.GONE
                        (subscribeElements).visibility = View.VISIBLE
                        (btnCancel).visibility = View.GONE
                        (btnSecondary).visibility = View.VISIBLE
                        (btnDone).visibility = View.VISIBLE
                        (subscribeSchoolsButton).visibility = View.GONE
                        getString(R.string.schools_menu_subscriptions_title).let(emptyText::setText)
                    }
                }
            }
            1 -> dialog.dismiss()
            else -> {
                dialog.viewModel.run {
                    viewModelScope.launch {
                        // The sync runs in viewModelScope, so it outlives this click and is
                        // cancelled when the view model is cleared.
                        SyncSelectedSchoolsCoroutine(this@run).run()
                    }
                }
                dialog.run {
                    bottomSheetBinding.run {
                        val editable = inputText.text
                        if (editable != null) {
                            // Clears any typed input before the list returns; a null text is
                            // skipped.
                            editable.clear()
                        }
                        // Mirrors action 0: the school list and cancel button return, and the
                        // subscription controls hide.
                        schoolElements.visibility = View.VISIBLE
                        (subscribeElements).visibility = View.GONE
                        (btnDone).visibility = View.GONE
                        (btnSecondary).visibility = View.GONE
                        (btnCancel).visibility = View.VISIBLE
                        (subscribeSchoolsButton).visibility = View.VISIBLE
                        getString(R.string.schools_menu_title).let(emptyText::setText)
                    }
                }
            }
        }
    }
}
