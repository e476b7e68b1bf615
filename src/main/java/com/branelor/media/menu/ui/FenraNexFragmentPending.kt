// Lines of FenraNexFragment that wait for the schools sheet (SchoolsMenuViewModel, SchoolsMenuAdapter),
// the menu buttons (MenuClickListener), MediaMenuFragment.IS_DEFAULT_ORGANISATION_KEY and the
// fragment's navigateTo* members, none of which compile or stand in the tree yet. They go back into
// FenraNexFragment unchanged as those land. Out of the build.
package com.branelor.media.menu.ui

import androidx.fragment.app.activityViewModels

import app.ui2.observeWhenStarted

import com.branelor.media.organization.ui.SchoolsMenuViewModel

import fenranex.MenuClickListener

import fenranex.SchoolsMenuAdapter

    /**
     * Activity-scoped, so the loaded school list is shared with other screens in the same
     * activity.
     */
    private val schoolsViewModel by activityViewModels<SchoolsMenuViewModel>()

    lateinit var organizationAdapter: SchoolsMenuAdapter

        organizationAdapter = SchoolsMenuAdapter(sectionsViewModel, schoolsViewModel)

            rvOrganizationMenuItem.adapter = organizationAdapter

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
