package com.branelor.media.settings.ui

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import app.ui2.AppUtilsKt
import app.ui2.ViewModelEventBase
import app.settings.binding.NotificationsBinding
import d.g_2
import d.h_2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.download.PermissionChecker
import settings.LoadSubscriptionsCoroutine
import settings.NotificationStatusCoroutine
import app.media.settings.NotificationsSettingsClickListener
import settings.ObserveSettingsCoroutine
import settings.ResultCallback
import settings.StateObserver

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsBinding>() {
    val viewModel: NotificationsViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_notifications

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    lateinit var prefsHelper: PermissionChecker

    /**
     * Launchers are registered as properties, during fragment creation, because registering after
     * the fragment is created throws.
     */
    val permissionLauncher = registerForActivityResult(
        g_2(0),
        ResultCallback(this, 0)
    )

    val settingsLauncher = registerForActivityResult(
        h_2(),
        ResultCallback(this, 1)
    )

    override fun setupViews() {
        binding.setViewModel(viewModel)
        viewModel.schools.observe(viewLifecycleOwner, StateObserver(this, 0))
        // The missing-notifications card shows when the app's notifications are turned off at
        // system level. It is checked only when the views are set up.
        binding.cvMissingNotifications.visibility = if (!AppUtilsKt.notificationsEnabled(NotificationManagerCompat.from(requireActivity()))) View.VISIBLE else View.GONE
        binding.toolbar.setNavigationOnClickListener(
            NotificationsSettingsClickListener(this, 0)
        )

        viewModel.notificationGroups.observe(viewLifecycleOwner, StateObserver(this, 1))
        binding.btnPrimary.setOnClickListener(NotificationsSettingsClickListener(this, 1))
        binding.btnSecondary.setOnClickListener(NotificationsSettingsClickListener(this, 2))
        // These coroutines use the fragment lifecycleScope, not the view scope, so they can
        // outlive the view.
        lifecycleScope.launch(block = ObserveSettingsCoroutine(this, null))
        lifecycleScope.launch(block = NotificationStatusCoroutine(this, null))
    }

    override fun bindViewModel() {
        binding.setViewModel(binding.mViewModel)
    }

    /**
     * Reloads the subscriptions, for example after returning from the permission or settings
     * screens.
     */
    fun loadNotificationStatus() {
        lifecycleScope.launch(block = LoadSubscriptionsCoroutine(this, null))
    }
}
