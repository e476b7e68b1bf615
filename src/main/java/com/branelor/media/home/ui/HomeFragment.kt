/*
 * Hilt-injected home screen fragment that connects HomeViewModel LiveData to observers and binding
 * views. Activity-result launchers are created when the fragment is constructed. setupViews then
 * attaches observers, a refresh listener and an image click listener for the current view, and
 * bindViewModel hands the view model to the data-binding layout.
 */
package com.branelor.media.home.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui2.ViewModelEventBase
import app.ui2.hasEnabledNotificationChannels
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.media.home.R
import dagger.hilt.android.AndroidEntryPoint
import app.home.databinding.HomeFragmentBinding as FragmentHomeBinding
import home.HomeFeedObserver
import home.ValsaLinAdapter
import home.HomePermissionCallback
import home.notificationPermissionCoroutine
import app.viewmodel.ViewModelFactory
import home.ViewModelHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.main.state.NavigationClickListener
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), ViewModelHost {

    override fun getLayoutId(): Int = R.layout.home_fragment

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance;
     * homeViewModel below is scoped to this fragment.
     */
    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    val homeViewModel: HomeViewModel by viewModels()

    /** Adapter of the combined-feed list; replaced by each non-empty feed result. */
    var valsaLinAdapter: ValsaLinAdapter? = null

    /**
     * Registered in a property initializer because registerForActivityResult must run before the
     * fragment is created; this launcher takes a permission string.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), HomePermissionCallback(this, 0)::onActivityResult)

    /**
     * Starts an Intent and passes its ActivityResult to the callback built with 1.
     */
    val requestMultiplePermissionsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomePermissionCallback(this, 1)::onActivityResult)

    override fun getBaseViewModel(): ViewModelEventBase = homeViewModel

    override fun setupViews() {
        homeViewModel.currentSchool.observe(
            viewLifecycleOwner,
            Observer(HomeFeedObserver(this, 0))
        )

        // The coroutine receives whether notifications are currently enabled
        val notificationsManager = NotificationManagerCompat.from(requireActivity())
        // Read once here, so the coroutine gets a snapshot that later changes to notification
        // settings do not update.
        val notificationsEnabled = notificationsManager.hasEnabledNotificationChannels()
        lifecycleScope.launch { notificationPermissionCoroutine(notificationsEnabled) }

        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again on the next setupViews.
        homeViewModel.feed.observe(
            viewLifecycleOwner,
            Observer(HomeFeedObserver(this, 1))
        )

        homeViewModel.permissionDenyCount.observe(
            viewLifecycleOwner,
            Observer(HomeFeedObserver(this, 2))
        )

        (binding as FragmentHomeBinding).refreshLayout.setOnRefreshListener(
            HomePermissionCallback(this, 2)
        )

        // The binding exists only between view creation and destruction, so these listeners are
        // set up from setupViews.
        val bind = binding as FragmentHomeBinding
        bind.imageView.setOnClickListener(NavigationClickListener(26, this))
    }

    override fun bindViewModel() {
        (binding as FragmentHomeBinding).viewModel = homeViewModel
    }
}
