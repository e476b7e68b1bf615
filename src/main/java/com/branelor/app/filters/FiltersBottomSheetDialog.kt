/*
 * Shows a bottom sheet with one chip for each filter passed in the fragment arguments, checks the
 * chip of a previously selected filter, and reports each chip change through onFilterSelected as
 * that filter's nameHash, or null when no chip is checked. The view model's apply and clear events
 * close the sheet, and the clear event calls onFiltersCleared first. The caller sets both
 * callbacks as plain properties, and the dialog opens fully expanded.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.branelor.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.ChipGroup
import dialogbinding.FilterChipBinding
import dialogbinding.FiltersBottomSheetBinding
import app.extensions.isValidId
import filtering.FiltersViewModel
import app.model.common.LabeledHash

class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FiltersBottomSheetBinding
    var onFilterSelected: ((Long?) -> Unit)? = null
    var onFiltersCleared: (() -> Unit)? = null
    private val viewModel: FiltersViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.filters_bottom_sheet, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The "filters" argument must be present. Chips are added in array order, so a chip's
        // child index equals its filter's index, and both the pre-selection and onChipsChecked
        // depend on that.
        val filters = requireArguments().getSerializable("filters") as Array<LabeledHash>
        val inflater = LayoutInflater.from(requireContext())

        filters.forEach {
            val chip = DataBindingUtil.inflate<FilterChipBinding>(inflater, R.layout.filter_chip, binding.chipGroup, false)
            chip.text = it.name
            binding.chipGroup.addView(chip.root)
        }
        // The listener is registered before the pre-selection below, so checking the stored chip
        // also goes through onChipsChecked.
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds -> onChipsChecked(group, checkedIds, filters) }
        val selectedFilterId = requireArguments().getLong("selected_filter_id")
        // Pre-select the chip that belongs to the previously selected filter
        if (selectedFilterId.isValidId()) {
            // When no filter matches, the index is -1 and getChildAt returns null, so no chip is
            // checked.
            val index = filters.indexOfFirst { it.nameHash == selectedFilterId }
            binding.chipGroup.getChildAt(index)?.let {
                binding.chipGroup.check(it.id)
            }
        }
        viewModel.applyFilterEvent.observe(viewLifecycleOwner) { dismiss() }
        viewModel.clearFilterEvent.observe(viewLifecycleOwner) {
            onFiltersCleared?.invoke()
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                // The peek height is set to the full display height and the state to expanded so
                // the sheet opens at full size. This is done in the show listener, after the
                // dialog is shown.
                behavior.peekHeight = resources.displayMetrics.heightPixels
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun onChipsChecked(chipGroup: ChipGroup, checkedIds: List<Int>, filters: Array<LabeledHash>) {
        // Only the first checked id is read. For example, if the second chip is checked, its index
        // is 1 and filters[1].nameHash is sent; if nothing is checked, the index is -1 and
        // getOrNull passes null.
        val checkedIndex = checkedIds.firstOrNull()
            ?.let { chipGroup.indexOfChild(chipGroup.findViewById<View>(it)) } ?: -1
        onFilterSelected?.invoke(filters.getOrNull(checkedIndex)?.nameHash)
    }
}
