/*
 * Chooses which permission view to show on the home screen and wires its buttons. With isParent
 * false it configures the notification permission prompt, hidden after more than two not-now
 * clicks, using HomeNotificationAction 2 and 3. With isParent true it shows the parent
 * notification prompt with fixed texts, using actions 0 and 1, unless some notification group is
 * already subscribed.
 */
package home

import android.view.View
import androidx.core.content.ContextCompat
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.home.R
import com.branelor.media.home.ui.HomeFragment
import notification.NotificationGroup
import timber.log.Timber

suspend fun HomeFragment.notificationPermissionCoroutine(isParent: Boolean) {
    val viewModel = homeViewModel
    var modePermission: PermissionEmbedded = binding.primaryPermissionView

    // Because && binds tighter than ||, the secondary view is chosen when the flag for the current
    // mode is not granted, and the primary view otherwise.
    if (isParent && !viewModel.schoolAppRepository.isPermissionGranted("not_now_notifications") ||
        !isParent && !viewModel.schoolAppRepository.isPermissionGranted("android.permission.POST_NOTIFICATIONS")
    ) {
        modePermission = binding.secondaryPermissionView
    }

    if (!isParent) {
        modePermission.let { view ->
            viewModel.schoolAppRepository.markPermissionRequested("android.permission.POST_NOTIFICATIONS", false)
            // For example, a clickNotNowCount of 3 keeps the view hidden, while its button
            // listeners are still set.
            view.visibility = if (viewModel.clickNotNowCount > 2) View.GONE else View.VISIBLE
            view.setOnAcceptClickListener(HomeNotificationAction(this, 2))
            view.setOnCancelClickListener(HomeNotificationAction(this, 3))
        }
    } else {
        modePermission.let { view ->
            Timber.i("Notification ID Current: ${view.id}")

            val usecase = viewModel.getNotificationGroupsUseCase.execute()
            // A failed lookup counts as no groups.
            val groups = (usecase.dataOrNull() as? List<*>).orEmpty().filterIsInstance<NotificationGroup>()
            // No prompt while any notification group is already subscribed
            if (groups.any {it.isSubscribed} ) return

            view.titleText = getString(R.string.allow_app_notifications_title)
            view.subtitleText = getString(R.string.allow_app_notifications_description)
            view.acceptButton = getString(R.string.settings_button)
            view.visibility = View.VISIBLE
            viewModel.schoolAppRepository.markPermissionRequested("not_now_notifications", false)
            // The large drawable is set only when the repository reports the flag as not granted
            // after it was marked false on the line above.
            if (!viewModel.schoolAppRepository.isPermissionGranted("not_now_notifications"))
                view.setLargeDrawable(R.drawable.ic_largenotification)
            view.setOnAcceptClickListener(HomeNotificationAction(this, 0))
            view.setOnCancelClickListener(HomeNotificationAction(this, 1))
        }
    }
}
