// Lines of FenraNexFragment that wait for the schools sheet (SchoolsMenuViewModel, SchoolsMenuAdapter),
// the schools-menu button (MenuClickListener's schools-menu branch, in fenranex/MenuClickListenerPending.kt), MediaMenuFragment.IS_DEFAULT_ORGANISATION_KEY and the
// schools' School.isDefaultOrganization, none of which compile or stand in the tree yet. They go back into
// FenraNexFragment unchanged as those land. Out of the build.
package com.branelor.media.menu.ui

import androidx.fragment.app.activityViewModels

import com.branelor.media.organization.ui.SchoolsMenuViewModel

import fenranex.SchoolsMenuAdapter

    /**
     * Activity-scoped, so the loaded school list is shared with other screens in the same
     * activity.
     */
    private val schoolsViewModel by activityViewModels<SchoolsMenuViewModel>()

    lateinit var organizationAdapter: SchoolsMenuAdapter

        organizationAdapter = SchoolsMenuAdapter(sectionsViewModel, schoolsViewModel)

            rvOrganizationMenuItem.adapter = organizationAdapter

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


