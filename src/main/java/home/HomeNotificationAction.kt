/*
 * Acts as a no-argument click action whose `func` selects what a permission prompt button does.
 * notificationPermissionCoroutine wires 0 and 1 to the parent prompt and 2 and 3 to the
 * notification prompt. Depending on the branch it hides both permission views, records flags in
 * schoolAppRepository and the not-now counter, or sends the user to the permission request or the
 * system notification settings.
 */
package home

import android.content.Intent
import android.os.Build
import android.view.View
import com.branelor.media.home.ui.HomeFragment
import app.utils.StringUtils

class HomeNotificationAction(
    private val fragment: HomeFragment,
    private val func: Int
) : () -> Unit {

    override fun invoke() {
        when (func) {
            // Accept on the parent prompt hides both views, refreshes the shared menu and marks
            // not_now_notifications as true.
            0 -> {
                fragment.run {
                    binding.secondaryPermissionView.visibility = View.GONE
                    binding.primaryPermissionView.visibility = View.GONE
                    sharedMenuViewModel.refreshMenu()
                }
                fragment.homeViewModel.let { viewModel ->
                    viewModel.schoolAppRepository.markPermissionRequested("not_now_notifications", true)
                }
            }
            // Cancel on the parent prompt hides the views and sets the same flag, but does not
            // refresh the menu.
            1 -> {
                fragment.binding.run {
                    secondaryPermissionView.visibility = View.GONE
                    primaryPermissionView.visibility = View.GONE
                }
                fragment.homeViewModel.let { viewModel ->
                    viewModel.schoolAppRepository.markPermissionRequested("not_now_notifications", true)
                }
            }
            2 -> {
                val count = StringUtils.unwrapOrZero(fragment.homeViewModel.permissionDenyCount.value)
                val launcher = fragment.requestMultiplePermissionsLauncher
                // A deny count of 2 or more always goes to the app's notification settings. Below
                // that, API 33 and later request POST_NOTIFICATIONS directly, and older versions
                // go to settings as well. HomePermissionCallback raises the count on each denial.
                if (count > 1) {
                    val createIntent: android.content.Intent = Intent()
                    // API 26 and later identify the app with the standard package extra, and older
                    // versions use the app_package and app_uid extras.
                    if (Build.VERSION.SDK_INT >= 26) {
                        createIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        createIntent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().packageName)
                    } else {
                        createIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        createIntent.putExtra("app_package", fragment.requireActivity().packageName)
                        createIntent.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                    }
                    launcher.launch(createIntent)
                } else if (Build.VERSION.SDK_INT >= 33) {
                    fragment.requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    val createIntent: android.content.Intent = Intent()
                    if (Build.VERSION.SDK_INT >= 26) {
                        createIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        createIntent.putExtra("android.provider.extra.APP_PACKAGE", fragment.requireActivity().packageName)
                    } else {
                        createIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        createIntent.putExtra("app_package", fragment.requireActivity().packageName)
                        createIntent.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                    }
                    launcher.launch(createIntent)
                }
            }
            else -> {
                fragment.homeViewModel.let {
                    it.schoolAppRepository.markPermissionRequested("android.permission.POST_NOTIFICATIONS", true)
                    // The count is raised before it is stored, so the saved value is the new one.
                    // notificationPermissionCoroutine hides this prompt once the count exceeds 2,
                    // for example after the third click.
                    it.clickNotNowCount = 1 + it.clickNotNowCount
                    it.sharedPreferencesManager.putInt(it.clickNotNowCount, "click_not_now_count")
                }
                fragment.binding.run {
                    secondaryPermissionView.visibility = View.GONE
                    primaryPermissionView.visibility = View.GONE
                }
            }
        }
    }
}
