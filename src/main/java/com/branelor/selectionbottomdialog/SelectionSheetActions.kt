package com.branelor.selectionbottomdialog

import android.view.View
import androidx.fragment.app.FragmentManager
import app.model.common.LabeledHash
import app.model.common.Notification
import app.selectiondialog.MappingUtils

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
