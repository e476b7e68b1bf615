package com.branelor.media.menu.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavController
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import dagger.hilt.android.AndroidEntryPoint
import menubinding.SectionsMenuFragmentBinding
import fenranex.MenuClickListener
import fenranex.FenraNexAdapter
import fenranex.FenraNexLaunchCollector
import fenranex.FenraNexLambda
import fenranex.SchoolsMenuAdapter
import com.branelor.media.organization.ui.SchoolsMenuViewModel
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

    /**
     * Activity-scoped, so the loaded school list is shared with other screens in the same
     * activity.
     */
    private val schoolsViewModel by activityViewModels<SchoolsMenuViewModel>()

    /** The schools sheet's view model, as the fragment's lambdas read it. */
    internal val schoolsMenuViewModel: SchoolsMenuViewModel get() = schoolsViewModel

    lateinit var organizationAdapter: SchoolsMenuAdapter
    private var pendingDestination: Int? = null
    var hasPendingDestination = false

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
        // The schools panel lists the schools the user subscribed to.
        schoolsViewModel.schoolsMediator.observe(viewLifecycleOwner, FenraNexLambda(this, 1))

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

        // Stands in for FenraNexLambda's mode 0 (the current school's observer) until
        // SchoolsMenuViewModel compiles: each current school starts showing its sections.
        sectionsViewModel.currentSchool.observe(viewLifecycleOwner) {
            // A new current school reloads the sections: the pager's next source reads it.
            sectionsViewModel.fenraNexDataSourceFactory.pagingSource?.invalidate()
            viewLifecycleOwner.lifecycleScope.launch { observeSections() }
            // The schools panel's check mark follows the current school.
            organizationAdapter.notifyDataSetChanged()
        }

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
                    // Consumed once: coming back to the menu doesn't open the section again.
                    sectionsViewModel.selectedSectionState.value = null
                } else {
                    hasPendingDestination = false
                }
            }
        }

        binding.btnSeeMoreEvents.setOnClickListener(MenuClickListener(this, 1))
        binding.btnSeeMoreMedia.setOnClickListener(MenuClickListener(this, 2))
        binding.btnSeeMoreNews.setOnClickListener(MenuClickListener(this, 3))
    }

    /** Shows the view model's paged sections in [adapter] while the calling coroutine runs. */
    suspend fun observeSections() = coroutineScope { FenraNexLaunchCollector(this@FenraNexFragment) }

    /** Opens the events section's screen. */
    fun navigateToEvents() = findNavController().navigate(R.id.menu_events)

    /** Opens the news section's screen. */
    fun navigateToNews() = findNavController().navigate(R.id.newsFragment)

    /** The videos, podcasts, help center and policies pages open in the in-app browser. */
    fun navigateToMedia() = openWebPage(R.string.videos_url, R.string.videos)

    fun navigateToPodcasts() = openWebPage(R.string.podcasts_url, R.string.podcasts)

    fun navigateToHelpCenter() = openWebPage(R.string.help_center_url, R.string.support)

    fun navigateToPolicies() = openWebPage(R.string.privacy_policy_url, R.string.privacy_policy)

    private fun openWebPage(url: Int, title: Int) = findNavController().navigate(
        R.id.webViewFragment,
        bundleOf("url" to getString(url), "title" to getString(title)),
    )

    override fun bindViewModel() {
        binding.apply {
            sectionsViewModel
        }
    }

    /** The navigation of the screen the menu is in. */
    val navController: NavController get() = findNavController()

    companion object {
        const val DEFAULT_MODE = 0

        /** The menu entry's saved-state key of the current school's default-organization flag. */
        const val IS_DEFAULT_ORGANISATION_KEY = "is_default_organisation"
    }

}
