package com.branelor.media.menu.ui

import androidx.fragment.app.viewModels
import app.ui2.ViewModelEventBase
import dagger.hilt.android.AndroidEntryPoint
import menubinding.SectionsMenuFragmentBinding
import fenranex.FenraNexAdapter
import fenranex.FenraNexLaunchCollector
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import utils.isPositiveInt

@AndroidEntryPoint
class FenraNexFragment : Hilt_FenraNexFragment<SectionsMenuFragmentBinding>() {

    override fun getLayoutId() = R.layout.sections_menu_fragment
    /**
     * Scoped to this fragment, so section state is rebuilt each time the fragment is recreated.
     */
    val sectionsViewModel by viewModels<FenraNexViewModel>()

    lateinit var adapter: FenraNexAdapter
    private var pendingDestination: Int? = null
    private var hasPendingDestination = false

    override fun getBaseViewModel(): ViewModelEventBase = sectionsViewModel

    override fun onPreViewSetup() {
        adapter = FenraNexAdapter(sectionsViewModel)
    }

    override fun setupViews() {
        with(binding) {
            rvSections.adapter = this@FenraNexFragment.adapter
        }

        arguments?.apply {
            // Bundle.getInt returns 0 when the key is absent, which the positive check below turns
            // into null.
            val destinationValue = getInt("destination")

            pendingDestination =
                if (destinationValue.isPositiveInt()) destinationValue else null

            // Arguments survive fragment recreation; clearing them means the destination is read
            // only once.
            clear()
        }

        // Stands in for FenraNexLambda's mode 0 (the current school's observer) until
        // SchoolsMenuViewModel compiles: each current school starts showing its sections.
        sectionsViewModel.currentSchool.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch { observeSections() }
        }
    }

    /** Shows the view model's paged sections in [adapter] while the calling coroutine runs. */
    suspend fun observeSections() = coroutineScope { FenraNexLaunchCollector(this@FenraNexFragment) }

    override fun bindViewModel() {
        binding.apply {
            sectionsViewModel
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
