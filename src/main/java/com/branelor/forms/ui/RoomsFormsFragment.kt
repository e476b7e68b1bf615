package com.branelor.forms.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.TabsBindingBase
import app.ui2.ViewModelEventBase
import com.google.android.material.tabs.TabLayoutMediator
import forms.rooms.FormsAdapter
import forms.rooms.RoomsFormsLifecycleCollector
import kotlinx.coroutines.launch

/**
 * The class forms screen (the Rooms "Forms" section): two tabs, the pending forms and the
 * completed ones, each titled with its count. The screen's own adapter takes every loaded form to
 * count them; with none, the empty state shows instead of the tabs.
 */
class RoomsFormsFragment : Hilt_RoomsFormsFragment<TabsBindingBase>() {

    val formsViewModel: RoomsFormsViewModel by viewModels()

    internal lateinit var adapterForms: FormsAdapter

    override fun getLayoutId(): Int = R.layout.rooms_forms_fragment

    override fun getBaseViewModel(): ViewModelEventBase = formsViewModel

    override fun setupViews() {
        // Back from a form's details (answers sent meanwhile): the lists load again.
        formsViewModel.formsFilterState.loader?.invalidate()
        adapterForms = FormsAdapter(formsViewModel)
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == PENDING_TAB) RoomsPendingFormsFragment() else RoomsCompleteFormsFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabTitle(position)
        }.attach()
        // The pending count is set first and the completed one right after it: the titles are
        // written once both are.
        formsViewModel.pageNumber.observe(viewLifecycleOwner) {
            binding.tabLayout.post {
                binding.tabLayout.getTabAt(PENDING_TAB)?.text = tabTitle(PENDING_TAB)
                binding.tabLayout.getTabAt(COMPLETED_TAB)?.text = tabTitle(COMPLETED_TAB)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { RoomsFormsLifecycleCollector(this@RoomsFormsFragment)() }
    }

    internal fun tabTitle(position: Int): String =
        if (position == PENDING_TAB) getString(com.branelor.app.R.string.rooms_forms_pending_tab, formsViewModel.pageNumber.value ?: 0)
        else getString(com.branelor.app.R.string.rooms_forms_completed_tab, formsViewModel.pageCount)

    private companion object {
        const val PENDING_TAB = 0
        const val COMPLETED_TAB = 1
    }
}
