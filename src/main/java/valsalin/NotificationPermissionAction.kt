/*
 * Runs one of four actions for the feed's notification prompt, chosen by accessType and triggered
 * when the object is called as a no-argument function. Types 0 and 1 hide the embedded view and
 * store "not_now_notifications" as true, and type 0 also refreshes the shared menu. Type 2 asks
 * for notification access, either as a runtime permission request or by opening the app's
 * notification settings screen. Every other value clears the feed's selected item.
 */
package valsalin

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment

class NotificationPermissionAction(
    private val fragment: ValsaLinFragment,
    private val accessType: Int
) : () -> Unit {

    override operator fun invoke() {
        fragment.apply {
            when (accessType) {
                0 -> {
                    binding.permissionEmbedded.visibility = View.GONE
                    sharedMenuViewModel.value.refreshMenu()
                    feedViewModel.preferences.put("not_now_notifications", true)
                }
                1 -> {
                    binding.permissionEmbedded.visibility = View.GONE
                    feedViewModel.preferences.put("not_now_notifications", true)
                }
                2 -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so
                    // older releases open the settings screen, whose result goes to
                    // previewLauncher rather than contentLauncher.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        contentLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        Intent().apply {
                            // From API 26 (O) the action and package extra are public Settings
                            // constants; below that the literal action string is used with
                            // "app_package" and "app_uid" extras.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                            } else {
                                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                putExtra("app_package", requireActivity().packageName)
                                putExtra("app_uid", requireActivity().applicationInfo.uid)
                            }
                        }.also(previewLauncher::launch)
                    }
                }
                else -> {
                    // Type 3, which ValsaLinMenuListener passes as the filter dialog's second
                    // callback, ends up here.
                    feedViewModel.selectItem(null)
                }
            }
        }
    }
}
