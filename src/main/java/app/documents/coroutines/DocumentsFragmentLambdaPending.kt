package app.documents.coroutines

// Branches of DocumentsFragmentLambda.invoke (index 4: a folder's state; any other index: a view
// state) and the preview-mode line of its options case: they read members that neither
// DocumentsFragment nor DocumentsListViewModel has (selectedFolderId, previewMode, refreshing,
// the layout's messageText, DocumentFolder.documents). They go back when those come in.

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

      else -> {
        val state = args as ViewState
        val logger = Timber

        logger.i("Current state: $state")

        // While refreshing, errors go to the message text instead of a snackbar; the refreshing
        // value must be set or this throws.
        if (state.isError && !fragment.listViewModel.refreshing.value!!) {
          when (state.label) {
            R.string.can_not_view_file -> {
              val folderNameKey =
                if (FileType.FOLDER.matchesType(fragment.selectedDocument.mimeType)) R.string.folder else R.string.file
              val currentKey = fragment.getString(folderNameKey)
              logger.i("Current $currentKey = :${fragment.selectedDocument}")
              fragment.binding.toolbar.showErrorSnackbar(
                fragment.getString(R.string.can_not_view_file, currentKey, fragment.selectedDocument.name),
              )
            }

            else -> {
              fragment.binding.root.showRetrySnackbar(state.label)
            }
          }
        } else if (state.isError && fragment.listViewModel.refreshing.value!!) {
          fragment.binding.messageText.text = fragment.requireContext().getString(state.label)
        } else {
          // Non-error states show a snackbar only once loading is done and the label is not the
          // empty one.
          if (!state.isLoading &&
            state.label != R.string.empty
          ) {
            if (state.label == R.string.can_not_download_file) {
              val folderNameKey =
                if (FileType.FOLDER.matchesType(fragment.selectedDocument.mimeType)) R.string.folder else R.string.file
              val currentKey = fragment.getString(folderNameKey)
              logger.i("Current $currentKey = :${fragment.selectedDocument}")
              fragment.binding.toolbar.showSnackbar(
                fragment.getString(R.string.can_not_download_file, currentKey, fragment.selectedDocument.name),
              )
            } else {
              fragment.binding.root.showSnackbarForResource(state.label)
            }
          }
        }

        // The shared menu is toggled only at the top level, meaning an empty folder stack, and is
        // hidden while loading.
        val shouldHideMenuItem = fragment.listViewModel.folderStack.value?.isEmpty() == true
        if (shouldHideMenuItem) {
          (fragment.sharedMenuViewModel.value).setVisibility(!state.isLoading)
        }
      }
    }
}
