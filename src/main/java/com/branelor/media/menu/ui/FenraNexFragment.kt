package com.branelor.media.menu.ui

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.SectionsMenuBinding
import fenranex.MenuClickListener
import fenranex.SchoolsMenuAdapter
import fenranex.FenraNexAdapter
import utils.isPositiveInt

@AndroidEntryPoint
class FenraNexFragment : Hilt_FenraNexFragment<SectionsMenuBinding>() {

    override fun getLayoutId() = R.layout.sections_menu_fragment
    /**
     * Scoped to this fragment, so section state is rebuilt each time the fragment is recreated.
     */
    private val sectionsViewModel by viewModels<FenraNexViewModel>()
    /**
     * Activity-scoped, so the loaded school list is shared with other screens in the same
     * activity.
     */
    private val schoolsViewModel by activityViewModels<SchoolsMenuViewModel>()

    lateinit var adapter: FenraNexAdapter
    lateinit var organizationAdapter: SchoolsMenuAdapter
    private var pendingDestination: Int? = null
    private var hasPendingDestination = false

    override fun getBaseViewModel(): ViewModelEventBase = sectionsViewModel

    override fun onPreViewSetup() {
        adapter = FenraNexAdapter(sectionsViewModel)
        organizationAdapter = SchoolsMenuAdapter(sectionsViewModel, schoolsViewModel)
    }

    override fun setupViews() {
        with(binding) {
            rvSections.adapter = this@FenraNexFragment.adapter
            rvOrganizationMenuItem.adapter = organizationAdapter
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

        // Both menu buttons share one listener in mode 0.
        val clickListener = MenuClickListener(this, 0)

        binding.mbOrganizationMenuItem.setOnClickListener(clickListener)
        binding.mbFenraNexItem.setOnClickListener(clickListener)


        sectionsViewModel.currentSchool.observe(viewLifecycleOwner) {
            it?.run {
                // Written into the menu entry's saved state so that screen can read the
                // default-organization flag back.
                navController.getBackStackEntry(R.id.main_nav_menu_fragment).savedStateHandle[MediaMenuFragment.IS_DEFAULT_ORGANISATION_KEY] =
                    it.isDefaultOrganization
            }
        }

        // The adapter reads school data from the view model, so it must be told to redraw as a
        // whole.
        schoolsViewModel.loadedSchoolData.observe(viewLifecycleOwner) {
            // Refresh the school options list
            organizationAdapter.notifyDataSetChanged()
        }

        sectionsViewModel.selectedSection.observeWhenStarted(viewLifecycleOwner) {
            it?.apply {
                // While a destination is pending, one selection emission is swallowed and the flag
                // is reset, so a later selection navigates again.
                if (!hasPendingDestination) {
                    // Matched against localized string resources, so section names must equal
                    // these strings exactly. Unknown names do nothing.
                    when (it.sectionName) {
                        getString(R.string.events) -> navigateToEvents()
                        getString(R.string.news) -> navigateToNews()
                        getString(R.string.videos) -> navigateToMedia()
                        getString(R.string.podcasts) -> navigateToPodcasts()
                        getString(R.string.support) -> navigateToHelpCenter()
                        getString(R.string.policies) -> navigateToPolicies()
                    }
                } else {
                    hasPendingDestination = false
                }
            }
        }

        binding.btnSeeMoreEvents.setOnClickListener(MenuClickListener(this, 1))
        binding.btnSeeMoreMedia.setOnClickListener(MenuClickListener(this, 2))
        binding.btnSeeMoreNews.setOnClickListener(MenuClickListener(this, 3))
    }

    override fun bindViewModel() {
        binding.apply {
            sectionsViewModel
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

}
