package app.documents.coroutines

// A branch of DocumentsFragmentLambda.invoke (index 4: a folder's state) and the preview-mode line
// of its options case: they read members that neither DocumentsFragment nor DocumentsListViewModel
// has (selectedFolderId, previewMode, DocumentFolder.documents). They go back when those come in.

private fun DocumentsFragmentLambda.pendingOptions() {
            dialog.isPreviewMode = fragment.listViewModel.previewMode.isEnabled()
}

private fun DocumentsFragmentLambda.pendingBranches(index: Int, args: Any?) {
    when (index) {
      4 -> {
        val state = args as DocumentFolder
        fragment.selectedFolderId = state.folderId
        // "Recent" is shown only in preview mode while in the root folder.
        fragment.binding.toolbar.menu.findItem(R.id.menu_showRecent).isVisible =
          fragment.listViewModel.previewMode.isEnabled() &&
            StringUtils.isRootFolder(state.folderId)

        fragment.adapter.submitList(state.documents)
      }
    }
}
