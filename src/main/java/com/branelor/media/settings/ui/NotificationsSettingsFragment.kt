/*
 * Shows the notification settings screen, bound to NotificationsViewModel. setupViews binds the
 * view model and shows fifthCard only when no notification channel is enabled. It also attaches
 * click listeners and LiveData observers, and starts two coroutines in the view lifecycle scope.
 * Two activity-result launchers are registered when the fragment is constructed, each reporting to
 * a ResultCallback told apart by its number. loadNotificationStatus starts a loader in the
 * fragment's own lifecycle scope.
 */
package com.branelor.media.settings.ui

import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui2.hasEnabledNotificationChannels
import app.ui2.ViewModelEventBase
import app.settings.binding.NotificationsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.download.PermissionChecker
import settings.LoadSubscriptionsCoroutine
import app.media.settings.NotificationsSettingsClickListener
import settings.ResultCallback
import settings.StateObserver
import settings.NotificationStatusCoroutine
import settings.ObserveSettingsCoroutine

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsBinding>() {
    val viewModel: NotificationsViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_notifications

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    /**
     * Must be assigned before its first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionChecker: PermissionChecker

    /**
     * registerForActivityResult must be called before the fragment is created, which is why it
     * sits in a property initializer and not in setupViews.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ResultCallback(this, 0)
    )

    val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 1)
    )

    override fun setupViews() {
        binding.setViewModel(viewModel)
        // The check is negated, so the card appears only when hasEnabledNotificationChannels
        // returns false.
        binding.fifthCard.visibility = if (!NotificationManagerCompat.from(requireActivity()).hasEnabledNotificationChannels()) View.VISIBLE else View.GONE
        binding.toolbar.setNavigationOnClickListener(
            NotificationsSettingsClickListener(this, 0)
        )

        // Observers stop with viewLifecycleOwner, so a recreated view gets fresh observers without
        // any duplicates.
        viewModel.schools.observe(viewLifecycleOwner, StateObserver(this, 0))
        viewModel.notificationGroups.observe(viewLifecycleOwner, StateObserver(this, 1))
        // These coroutines use the view's scope, so they stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = ObserveSettingsCoroutine(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = NotificationStatusCoroutine(this, null))
        // The listeners are told apart by their second argument: 0 for the toolbar, 1 and 2 for
        // the cards.
        binding.fourthCard.setOnClickListener(NotificationsSettingsClickListener(this, 1))
        binding.thirdCard.setOnClickListener(NotificationsSettingsClickListener(this, 2))
    }

    override fun bindViewModel() {
        binding.setViewModel(binding.viewModel)
    }

    fun loadNotificationStatus() {
        // Uses the fragment's own lifecycleScope, not the view's, so this work continues past view
        // destruction and stops only when the fragment is destroyed.
        lifecycleScope.launch(block = LoadSubscriptionsCoroutine(this, null))
    }
}
