package com.branelor.media.home.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui2.ViewModelEventBase
import app.ui2.hasEnabledNotificationChannels
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.media.home.R
import contract.EventEmitterLambda
import contract.MultiplePermissionsContract
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import home.CoroutineLambda
import home.ObserverLambda
import home.ResultCallbackLambda
import home.ViewModelFactory
import home.ViewModelHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.main.state.NavigationClickListener
import notification.NotificationsHelper
import observer.ObserverFunction
import androidx.lifecycle.lifecycleScope

/**
 * Hilt injects viewModelFactory before the fragment is used; the generated base supplies the
 * binding.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), ViewModelHost {

    override fun getLayoutId(): Int = R.layout.fragment_home

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val sharedMenuViewModel: SharedMenuViewModel by activityViewModels()

    val homeViewModel: HomeViewModel by viewModels()

    /**
     * Launchers are registered at construction because registration is only allowed before the
     * fragment reaches the started state.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(EventEmitterLambda(0), ResultCallbackLambda(0, this))

    private val requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(MultiplePermissionsContract(), ResultCallbackLambda(1, this))

    override fun getBaseViewModel(): ViewModelEventBase = homeViewModel

    override fun setupViews() {
        homeViewModel.currentSchool.observe(
            viewLifecycleOwner,
            ObserverFunction(28, ObserverLambda(0, this))
        )

        // The coroutine receives whether notifications are currently enabled
        val notificationsManager = NotificationsHelper.from(requireActivity())
        val notificationsEnabled = hasEnabledNotificationChannels(notificationsManager)
        lifecycleScope.launch(block = CoroutineLambda(this, notificationsEnabled, null))

        homeViewModel.feed.observe(
            viewLifecycleOwner,
            ObserverFunction(28, ObserverLambda(1, this))
        )

        // The persisted deny count arrives here as soon as the observer attaches, since the view
        // model seeds it in init.
        homeViewModel.permissionDenyCount.observe(
            viewLifecycleOwner,
            ObserverFunction(28, ObserverLambda(2, this))
        )

        (binding as FragmentHomeBinding).refreshLayout.setOnRefreshListener(
            ResultCallbackLambda(2, this)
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
