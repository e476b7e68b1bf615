package com.branelor.forms.ui

import androidx.appcompat.widget.SearchView

/**
 * A forms tab's search, as the text changes: it becomes the filter state's query and the current
 * paging source is invalidated, so the lists load again with it.
 */
internal class FormsSearchListener(private val viewModel: RoomsFormsViewModel) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        search(query.orEmpty())
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.orEmpty().trim() != viewModel.formsFilterState.query.orEmpty()) search(newText.orEmpty())
        return false
    }

    private fun search(text: String) {
        viewModel.formsFilterState.query = text.trim()
        viewModel.formsFilterState.loader?.invalidate()
    }
}
