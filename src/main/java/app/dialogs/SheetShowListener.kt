/*
 * Configures a Material bottom sheet once its dialog is shown, choosing one of four setups by the
 * integer mode. Modes 1 and 2 lock dragging and re-lay out the fragment's view. Mode 3 adds a
 * floating action button and can stretch the sheet and its web content to full height. Any other
 * mode adds a footer action bar and wires search for a selection sheet. Each branch casts the
 * stored fragment to one sheet class, so the mode must match the fragment passed in.
 */
package app.dialogs

import app.extensions.isTrue
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.media.attachments.QuestionTextWatcher
import app.main.state.NavigationClickListener
import app.selectiondialog.FocusChangeListener
import app.model.common.LabeledHash
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import staff.directory.binding.FooterActionBinding

class SheetShowListener(
    dialog: BottomSheetDialog,
    val fragment: BottomSheetDialogFragment,
    val mode: Int,
) : DialogInterface.OnShowListener {

    /**
     * Kept as a plain Dialog; modes 1 to 3 cast it back to BottomSheetDialog, while the else
     * branch uses Dialog's own findViewById.
     */
    val dialog: Dialog = dialog

    /** The selection sheet's form (SelectionBottomSheetDialog passes no mode): its branch, the else. */
    constructor(dialog: BottomSheetDialog, fragment: BottomSheetDialogFragment) : this(dialog, fragment, 4)

    /**
     * Runs after the dialog is shown, when the sheet and coordinator views from the Material
     * layout can be looked up.
     */
    override fun onShow(di: DialogInterface) {
        when (mode) {
            1 -> {
                val d : BottomSheetDialog = dialog as BottomSheetDialog
                val fd : RemoveMessageFlagBottomSheetDialog = fragment as RemoveMessageFlagBottomSheetDialog
                val bottomSheet =
                    d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // When the sheet view is not found, nothing is changed and no relayout is
                // requested.
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        // Drag gestures no longer move or collapse the sheet.
                        isDraggable = false
                    }
                    // Asks the fragment's root view to lay out again; a fragment without a view
                    // skips this.
                    fd.view?.requestLayout()
                }
            }
            // Same steps as mode 1, applied to the documents sheet.
            2 -> {
                val d : BottomSheetDialog = dialog as BottomSheetDialog
                val fd : DocumentsBottomSheetDialog = fragment as DocumentsBottomSheetDialog
                val bottomSheet =
                    d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    BottomSheetBehavior.from(bottomSheet).apply {
                        isDraggable = false
                    }
                    fd.view?.requestLayout()
                }
            }
            3 -> {
                val d : BottomSheetDialog = dialog as BottomSheetDialog
                val fd : NewsDetailsDialogFragment = fragment as NewsDetailsDialogFragment
                // The coordinator is read from the DialogInterface handed to onShow, while the
                // sheet itself comes from the stored dialog.
                val dialogView = di as BottomSheetDialog
                val coordinator =
                    dialogView.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
                val bottomSheet =
                    d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // Inflated against the coordinator for its layout params but not attached, so the
                // view is added explicitly below.
                fd.fab =
                    LayoutInflater
                        .from(fd.requireContext())
                        .inflate(2131558500, coordinator, false) as FloatingActionButton

                // With no coordinator the button is still assigned and wired but never added to
                // the screen.
                coordinator?.addView(fd.fab)

                fd.fab.setOnClickListener(NavigationClickListener(27, fd))

                // Posting defers the action until the button has gone through layout.
                fd.fab.post(androidx.activity.ScreenPostedAction(22, fd))

                // Only articles flagged for full screen change size; others keep the sheet's
                // default height.
                if (fd.newsArticle.shouldOpenFullScreen) {
                    bottomSheet?.let {
                        val bottomSheetBehavior = BottomSheetBehavior.from(it)
                        it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        fd.binding.scrollView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        fd.binding.webView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                        // Makes the scroll view stretch its child to fill the viewport instead of
                        // wrapping it.
                        fd.binding.scrollView.isFillViewport = true

                        // Constrains the web view container's bottom to the content layout's
                        // bottom, then reassigns the params so the change is applied.
                        val layoutParams = fd.binding.flWebviewNews.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.bottomToBottom = fd.binding.contentLayout.id
                        fd.binding.flWebviewNews.layoutParams = layoutParams

                        // Opens the sheet fully expanded.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }
            }
            else -> {
                val d : Dialog = dialog
                val fd : SelectionBottomSheetDialog<*> = fragment as SelectionBottomSheetDialog<*>
                val dialogView = d
                val coordinator =
                    dialogView.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
                // Inflated with the coordinator only for layout params; it is attached at the
                // addView call below.
                fd.doneBinding = FooterActionBinding.inflate(
                    LayoutInflater.from(fd.requireContext()),
                    coordinator,
                    false
                )

                fd.viewModel.let {
                    // Gives the footer's data binding the sheet's view model to read.
                    fd.doneBinding.viewModel = it
                }

                // The non-null assertion requires the coordinator to exist here; unlike mode 3,
                // there is no skip when it is missing.
                coordinator!!.addView(fd.doneBinding.root)

                fd.doneBinding.root.post(androidx.activity.ScreenPostedAction(23, fd))

                //Custom Done button
                if (fd.viewModel.customDoneButton.value) {
                    // When the view model asks for a custom done button, the footer button's text
                    // is replaced with a string resource.
                    fd.doneBinding.footerActionButton.text = fd.getString(2132017949)
                }

                //show/hide dialog search
                if (fd.viewModel.searchEnabled.value.isTrue()) {
                    fd.binding.tilSearch.isVisible = fd.viewModel.searchEnabled.value.isTrue()

                    fd.binding.searchInput.setOnFocusChangeListener(FocusChangeListener(0, fd))

                    // Copies the adapter's current items at show time, casting each to
                    // LabeledHash. The watcher therefore keeps this full set, for example 5
                    // options, even after the adapter's list is replaced with 2.
                    var myDialogCopy = ArrayList<LabeledHash>()
                    for (option in fd.adapter.currentList) {
                        myDialogCopy.add(option as LabeledHash)
                    }

                    fd.binding.searchInput.addTextChangedListener(
                        QuestionTextWatcher(4, fd, myDialogCopy)
                    )
                }
            }
        }
    }
}
