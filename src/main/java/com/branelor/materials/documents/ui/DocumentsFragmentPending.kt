package com.branelor.materials.documents.ui

// Lines of DocumentsFragment that wait for a selectable toolbar in the documents layout
// (binding.selectableToolbar) and documents.DocumentsToolbarListener; neither stands in the tree.
// They go back into bindViews() and setupMenu() when those come in.

import androidx.core.view.isVisible
import com.branelor.materials.R
import documents.DocumentsToolbarListener

private fun DocumentsFragment.pendingBindViews() {
        binding.selectableToolbar.setListener(DocumentsToolbarListener(this))
}

private fun DocumentsFragment.pendingSetupMenu() {
        binding.toolbar.menu.findItem(R.id.action_save_to_device).setOnMenuItemClickListener {
            binding.selectableToolbar.isVisible = true
            true
        }
}
