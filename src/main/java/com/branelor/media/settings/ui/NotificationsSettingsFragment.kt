package com.branelor.media.settings.ui

import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import app.ui2.hasEnabledNotificationChannels
import app.ui2.ViewModelEventBase
import app.settings.binding.NotificationsBinding
import dagger.hilt.android.AndroidEntryPoint
import app.download.PermissionChecker
import app.media.settings.NotificationsSettingsClickListener

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsBinding>() {
    val viewModel: NotificationsViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.fragment_notifications

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    lateinit var permissionChecker: PermissionChecker

    override fun setupViews() {
        binding.setViewModel(viewModel)
        // The missing-notifications card shows when the app's notifications are turned off at
        // system level. It is checked only when the views are set up.
        binding.fifthCard.visibility = if (!NotificationManagerCompat.from(requireActivity()).hasEnabledNotificationChannels()) View.VISIBLE else View.GONE
        binding.toolbar.setNavigationOnClickListener(
            NotificationsSettingsClickListener(this, 0)
        )

        binding.thirdCard.setOnClickListener(NotificationsSettingsClickListener(this, 2))
    }

    override fun bindViewModel() {
        binding.setViewModel(binding.viewModel)
    }
}
