package com.branelor.selectionbottomdialog

import androidx.fragment.app.FragmentManager
import app.model.common.LabeledHash
import app.selectiondialog.MappingUtils

/**
 * The single-selection sheet as the combined feed opens it: [selectedHash] marks the chosen row
 * (-1 for none); a choice goes to [onSingleSelection], choosing none to [onNoFilterSelected].
 */
fun SelectionBottomSheetDialog.Companion.showSingleSelectionDialog(
    fragmentManager: FragmentManager,
    title: String,
    items: Array<LabeledHash>,
    selectedHash: Long,
    onSingleSelection: (Any?) -> Unit,
    onNoFilterSelected: () -> Unit,
) = MappingUtils().showSingleSelectionDialog(fragmentManager, title, items, selectedHash, onSingleSelection, onNoFilterSelected)
