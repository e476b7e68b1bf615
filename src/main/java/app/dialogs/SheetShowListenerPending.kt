package app.dialogs

// Out of the build: SheetShowListener's mode 0 (the filter sheet with a done footer), kept
// unchanged beside its file. It posts app.tasks.TaskRunnable's kind 15 (an R8 merge of libraries'
// runnables, out of the build) and inflates a FilterFooterBinding that nothing holds;
// FiltersBottomSheetDialog sets its own show listener and constructs no SheetShowListener.

import app.filters.binding.FilterFooterBinding
import app.tasks.TaskRunnable

            0 -> inflateFilterView()

    private fun inflateFilterView() {
        val d :Dialog = dialog
        val fd :FiltersBottomSheetDialog = fragment as FiltersBottomSheetDialog
        val dialogView = d
        val coordinator = dialogView.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)

        val footerBinding: FilterFooterBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(fd.requireContext()),
                2131558503,
                coordinator,
                false,
                null
            )
        footerBinding.viewModel = fd.viewModel

        coordinator!!.addView(footerBinding.root)

        // Posted so the task sees the footer after its first layout.
        footerBinding.root.post(TaskRunnable(15, fd, footerBinding))
    }
