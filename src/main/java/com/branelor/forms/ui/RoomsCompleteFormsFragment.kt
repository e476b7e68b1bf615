/*
 * Lists the completed forms using the view model it shares with the forms screen. A swipe
 * refreshes the adapter, search text goes into the shared filter state, and
 * RoomsCompleteFormsCollector runs in the view's lifecycle scope.
 */
package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.RefreshListBindingBase
import app.ui2.ViewModelEventBase
import forms.rooms.FormsAdapter
import forms.rooms.RoomsCompleteFormsCollector
import kotlinx.coroutines.launch

/**
 * The completed tab of the class forms screen: the forms already answered, or the empty text. It
 * shares the forms screen's view model.
 */
class RoomsCompleteFormsFragment : Hilt_RoomsCompleteFormsFragment<RefreshListBindingBase>() {

    /**
     * Scoped to the parent fragment, so both tabs and the parent use one instance and one filter
     * state.
     */
    val formsVm: RoomsFormsViewModel by viewModels({ requireParentFragment() })

    internal lateinit var adapter: FormsAdapter

    override fun getLayoutId(): Int = R.layout.rooms_complete_forms_fragment

    override fun getBaseViewModel(): ViewModelEventBase = formsVm

    override fun setupViews() {
        adapter = FormsAdapter(formsVm)
        binding.list.adapter = adapter
        binding.emptyText.setText(com.branelor.app.R.string.no_forms_posts)
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
            // The spinner is cleared at once, not when loading ends.
            binding.refreshLayout.isRefreshing = false
        }
        binding.searchView.setOnQueryTextListener(FormsSearchListener(formsVm))
        viewLifecycleOwner.lifecycleScope.launch { RoomsCompleteFormsCollector(this@RoomsCompleteFormsFragment)() }
    }
}
