package com.branelor.selectionbottomdialog

import android.view.View
import androidx.fragment.app.FragmentManager
import app.model.common.LabeledHash
import app.model.common.Notification
import app.selectiondialog.MappingUtils
import app.selectiondialog.MenuItem
import app.extensions.isValidResource
import app.ui2.showSnackbarForResource
import androidx.annotation.StringRes

/**
 * The selection sheet's members as the settings screens call them: the multi-selection sheet with list headers that
 * saves its choice ([MappingUtils.showMultiSelectionDialog]), its saving state and its snackbar anchor.
 */
fun SelectionBottomSheetDialog.Companion.showMultiSelectionDialog(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<Notification>,
    selectedItems: Array<Notification>,
): SelectionBottomSheetDialog<Notification> = MappingUtils().showMultiSelectionDialog(fragmentManager, title, items, selectedItems)

/** What runs with the first and the confirmed selection of a sheet that saves its choice (the sheet's own callback). */
var SelectionBottomSheetDialog<*>.selectionMode: (List<LabeledHash>, List<LabeledHash>) -> Unit
    get() = onSearchQueryChanged
    set(value) {
        onSearchQueryChanged = value
    }

/** Ends the saving state that a confirmed selection started: the done button is usable again, and so are the items. */
fun SelectionBottomSheetDialog<*>.hideProgress() {
    setAcceptButton(getString(R.string.selection_sheet_custom_done), null)
}

/** The sheet's own view, over which its messages show; null once it is closed. */
val SelectionBottomSheetDialog<*>.snackbarAnchor: View?
    get() = view

/**
 * What runs with the first and the confirmed selection, for a sheet of the shell's section items ([MenuItem]):
 * the sheet's own callback, given only those items.
 */
var SelectionBottomSheetDialog<*>.onSelectionChanged: (List<MenuItem>, List<MenuItem>) -> Unit
    get() = { old, new -> onSearchQueryChanged(old, new) }
    set(value) {
        onSearchQueryChanged = { old, new -> value(old.filterIsInstance<MenuItem>(), new.filterIsInstance<MenuItem>()) }
    }

/**
 * A confirmed selection that could not be saved: the sheet stays open, shows [messageResId] (when it is one) as
 * an error over its own view, and its done button, reading [message], can be pressed again.
 */
fun SelectionBottomSheetDialog<*>.showError(message: String, @StringRes messageResId: Int) {
    if (messageResId.isValidResource()) snackbarAnchor?.showSnackbarForResource(messageResId, true)
    setAcceptButton(message, null)
}
