/*
 * Bottom sheet that lists items for selection and keeps its state in a StaffDirectoryViewModel.
 * onCreate copies the argument flags and preselected items into the view model's LiveData, starts
 * EmitSelectionEnabledJob and fills a SelectionListAdapter. onViewCreated attaches the adapter,
 * labels the footer button on each selection change, passes selections to SelectionResultObserver
 * and runs CollectConfirmDialogEvents. The footer binding is set by SheetShowListener, which
 * onCreateDialog installs, so it exists only once the sheet shows. The companion helpers open the
 * sheet through MappingUtils().showSelectionDialog with the caller's items and callbacks.
 */
package com.branelor.selectionbottomdialog

import app.locale.model.LocaleItem
import app.model.common.Language

import app.selectiondialog.MappingUtils

import app.model.common.LabeledHash

import androidx.fragment.app.FragmentManager

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.selectiondialog.EmptyAction
import app.selectiondialog.OneArgAction
import app.selectiondialog.ListArgAction
import app.model.common.LabeledHash as IdName
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui2.showSnackbarForResource
import app.dialogs.SheetShowListener
import kotlinx.coroutines.launch
import staff.directory.binding.DirectorySearchBinding
import staff.directory.binding.FooterActionBinding
import app.selectiondialog.CollectConfirmDialogEvents
import app.selectiondialog.EmitSelectionEnabledJob
import app.selectiondialog.SelectionListAdapter
import app.selectiondialog.SelectionResultObserver
import app.selectiondialog.StaffDirectoryViewModel
import app.selectiondialog.TwoArgAction
import uitext.textResource

class SelectionBottomSheetDialog<T : IdName> : BottomSheetDialogFragment() {
    lateinit var binding: DirectorySearchBinding
    lateinit var adapter: SelectionListAdapter
    /**
     * Null until the show listener supplies the footer. The label observer and setAcceptButton use
     * ?., so they do nothing before then, while reading doneBinding that early throws
     * NullPointerException.
     */
    var dialogBinding: FooterActionBinding? = null
    /** The footer, as the show listener sets and reads it once the sheet shows. */
    var doneBinding: FooterActionBinding
        get() = dialogBinding!!
        set(value) { dialogBinding = value }
    var onItemSelected: (IdName) -> Unit = OneArgAction
    var onListSelected: (List<*>) -> Unit = ListArgAction
    var onNoFilterSelected: () -> Unit = EmptyAction
    var onSearchQueryChanged: (List<IdName>, List<IdName>) -> Unit = TwoArgAction
    lateinit var initSelectedItems: Array<IdName>
    val viewModel: StaffDirectoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            // The SINGLE_SELECTION_EXTRA flag is stored in mutableTitle; getBoolean gives false
            // when the key is absent.
            viewModel.mutableTitle.value = getBoolean(SINGLE_SELECTION_EXTRA)

            // Unchecked cast; if the key is missing, getSerializable gives null and the cast
            // throws.
            initSelectedItems = getSerializable(SELECTED_ITEMS_EXTRA) as Array<IdName>
            // ArrayList copies the list, so later changes to the view model's list leave
            // initSelectedItems as it was.
            viewModel.mutableItems.value =
                ArrayList(initSelectedItems.toList())

            viewModel.mutableSelectionEvents.value = getBoolean(MIN_ONE_SELECTED_EXTRA)

            viewModel.mutableSelectionMode.value = getBoolean(IS_SEARCH_ACTIVE)

            // Launched in the view model's scope, so the fragment's view going away does not
            // cancel it; IS_SAVING_ACTIVE reads as false if absent.
            viewModel.viewModelScope.launch {
                EmitSelectionEnabledJob(
                    viewModel,
                    getBoolean(IS_SAVING_ACTIVE)
                ).run()
            }

        }

        // Built in onCreate, before any view exists, so onViewCreated only attaches it; the
        // ITEMS_EXTRA array is turned into a list and passed to submitList once here.
        adapter = SelectionListAdapter(viewModel)
        (requireArguments().getSerializable(ITEMS_EXTRA) as Array<IdName>).toList()
            .also(adapter::submitList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DirectorySearchBinding.inflate(inflater, container, false)
        // Lets the layout's LiveData binding expressions update with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The title argument becomes the search query; getString gives null if it is absent.
        binding.setSearchQuery(requireArguments().getString(TITLE_EXTRA))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.resultsList.adapter = adapter

        viewModel.selectedItems.observe(viewLifecycleOwner) { selectedItems ->
            dialogBinding?.actionButton?.text = when (selectedItems.size) {
                0 -> getString(R.string.no_selected_members)
                1 -> getString(R.string._1_selected)
                else -> getString(R.string._num_selected, selectedItems.size)
            }
        }

        // Second observer on the same LiveData, registered after the label observer.
        viewModel.selectedItems.observe(viewLifecycleOwner, SelectionResultObserver(this))

        // lifecycleScope belongs to the fragment, not its view, so this job runs until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            CollectConfirmDialogEvents(this@SelectionBottomSheetDialog).run()
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // BottomSheetDialogFragment's onCreateDialog returns a BottomSheetDialog, so the cast
        // holds.
        dialog.setOnShowListener(SheetShowListener(dialog as BottomSheetDialog, this))
        return dialog
    }

    /**
     * selectionEnabled is switched off before the footer check, so it changes even when the footer
     * is not bound yet and the rest returns early. Otherwise the button is enabled, its icon
     * cleared and its text set, and a non-null hintResId also shows a snackbar on the sheet's
     * root.
     */
    fun setAcceptButton(text: String, @StringRes hintResId: Int?) {
        viewModel.selectionEnabled = false
        with(dialogBinding?.actionButton ?: return) {
            isClickable = true
            isEnabled = true
            icon = null
            setText(text)
            hintResId?.let {
                binding.root.showSnackbarForResource(textResource(it))
            }
        }
    }

    companion object {
        /**
         * Bundle keys that onCreate and onCreateView read back.
         */
        const val TITLE_EXTRA = "title"
        const val ITEMS_EXTRA = "items"

        const val SINGLE_SELECTION_EXTRA = "single_selection"
        const val SELECTED_ITEMS_EXTRA = "selected_items"
        const val MIN_ONE_SELECTED_EXTRA = "min_one_selected"
        const val IS_SEARCH_ACTIVE = "is_search_active"
        const val IS_SAVING_ACTIVE = "is_saving_active"

        /**
         * Shows the multiple-choice sheet of [items] with [selectedItems] ticked; the chosen items go
         * to [onFiltersSelected] and the sheet closes.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : LabeledHash> show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<T>,
            selectedItems: Array<T>,
            onFiltersSelected: (List<T>) -> Unit,
        ): SelectionBottomSheetDialog<T> {
            // Declared before the call so that the onListSelected lambda can dismiss the sheet the
            // call returns. The lambda reads the variable when it runs, and ?. skips dismiss if it
            // runs before assignment. A non-list value becomes an empty list, and entries that are
            // not LabeledHash are dropped, so listOf(a, "x") reaches onFiltersSelected as [a].
            var dialog: SelectionBottomSheetDialog<T>? = null
            dialog = MappingUtils().showSelectionDialog(
                fragmentManager = fragmentManager,
                title = title,
                items = items,
                selectedItems = selectedItems,
                onListSelected = { chosen ->
                    onFiltersSelected((chosen as? List<*>).orEmpty().filterIsInstance<LabeledHash>() as List<T>)
                    dialog?.dismiss()
                },
            )
            return dialog
        }

        /** The one-choice sheet of the schools, the default one ticked; the chosen school goes to [onSelected]. */
        fun showDefaultSchoolDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<LabeledHash>,
            selectedItem: LabeledHash,
            onSelected: (Any?) -> Unit,
        ): SelectionBottomSheetDialog<LabeledHash> = MappingUtils().showSelectionDialog(
            fragmentManager = fragmentManager,
            title = title,
            items = items,
            selectedItems = arrayOf(selectedItem),
            singleSelection = true,
            onItemSelected = onSelected,
        )

        /** The several-choice sheet of the schools, the subscribed ones ticked; the chosen list goes to [onListSelected]. */
        fun showOrganizationsDialog(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<LabeledHash>,
            selectedItems: Array<LabeledHash>,
            onListSelected: (Any?) -> Unit,
        ): SelectionBottomSheetDialog<LabeledHash> = MappingUtils().showSelectionDialog(
            fragmentManager = fragmentManager,
            title = title,
            items = items,
            selectedItems = selectedItems,
            isSavingActive = true,
            onListSelected = onListSelected,
        )

        /** The one-choice sheet of the app's languages, the current one ticked; the chosen [Language] goes to [onSelected]. */
        fun showDefaultLanguageDialog(
            fragmentManager: FragmentManager,
            title: String,
            languages: Array<LocaleItem>,
            selectedLanguage: LocaleItem?,
            onSelected: (Any?) -> Unit,
        ): SelectionBottomSheetDialog<Language> = MappingUtils().showSelectionDialog(
            fragmentManager = fragmentManager,
            title = title,
            items = languages.map { Language(it.displayName, it.code) }.toTypedArray(),
            selectedItems = listOfNotNull(selectedLanguage).map { Language(it.displayName, it.code) }.toTypedArray(),
            singleSelection = true,
            onItemSelected = onSelected,
        )
    }
}
