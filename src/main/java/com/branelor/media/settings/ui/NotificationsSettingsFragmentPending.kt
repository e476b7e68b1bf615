// Lines of NotificationsSettingsFragment for the push notification groups and the OS permission prompt (job 19.3),
// whose helpers (StateObserver, ResultCallback, d.g_2/h_2 contracts, the Load/Observe/NotificationStatus coroutines)
// have no body yet; they go back into the fragment unchanged as that job lands. Out of the build.

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import d.g_2
import d.h_2
import kotlinx.coroutines.launch
import settings.LoadSubscriptionsCoroutine
import settings.NotificationStatusCoroutine
import settings.ObserveSettingsCoroutine
import settings.ResultCallback
import settings.StateObserver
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

        viewModel.schools.observe(viewLifecycleOwner, StateObserver(this, 0))

        viewModel.notificationGroups.observe(viewLifecycleOwner, StateObserver(this, 1))
        binding.btnPrimary.setOnClickListener(NotificationsSettingsClickListener(this, 1))
        // These coroutines use the fragment lifecycleScope, not the view scope, so they can
        // outlive the view.
        lifecycleScope.launch(block = ObserveSettingsCoroutine(this, null))
        lifecycleScope.launch(block = NotificationStatusCoroutine(this, null))

    /**
     * Reloads the subscriptions, for example after returning from the permission or settings
     * screens.
     */
    fun loadNotificationStatus() {
        lifecycleScope.launch(block = LoadSubscriptionsCoroutine(this, null))
    }
