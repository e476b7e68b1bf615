package com.branelor.forms.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.SearchListBindingBase
import app.ui2.ViewModelEventBase
import forms.rooms.FormsAdapter
import forms.rooms.collectPendingFormsLifecycle
import kotlinx.coroutines.launch

/**
 * The pending tab of the class forms screen: the forms still to answer (a tap opens one), or the
 * empty text. It shares the forms screen's view model.
 */
class RoomsPendingFormsFragment : Hilt_RoomsPendingFormsFragment<SearchListBindingBase>() {

    val viewModelLazy = viewModels<RoomsFormsViewModel>({ requireParentFragment() })

    internal lateinit var adapter: FormsAdapter

    override fun getLayoutId(): Int = R.layout.rooms_pending_forms_fragment

    override fun getBaseViewModel(): ViewModelEventBase = viewModelLazy.value

    override fun setupViews() {
        adapter = FormsAdapter(viewModelLazy.value)
        binding.list.adapter = adapter
        binding.emptyText.setText(com.branelor.app.R.string.no_forms_posts)
        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
            binding.refreshLayout.isRefreshing = false
        }
        binding.searchView.setOnQueryTextListener(FormsSearchListener(viewModelLazy.value))
        viewLifecycleOwner.lifecycleScope.launch { collectPendingFormsLifecycle() }
    }
}
