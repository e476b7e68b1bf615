package streams

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.branelor.rooms.streams.ui.StreamsFragment

/**
 * "Turn on" on the stream's notification prompt. From API 33 notifications need the runtime
 * POST_NOTIFICATIONS permission: the first time, the OS is asked for it (the fragment's permission
 * launcher) and the request is recorded, so the prompt comes back in its small form with a settings
 * button. After that, and before API 33, the app's notification settings open (the fragment's
 * settings launcher).
 */
fun navigateToSystemNotificationSettings(fragment: StreamsFragment) {
    val appRepository = fragment.streamsViewModel.appRepository
    val permission = Manifest.permission.POST_NOTIFICATIONS
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !appRepository.isPermissionRequested(permission)) {
        appRepository.markPermissionRequested(permission)
        fragment.documentPickerLauncher.launch(permission)
        return
    }
    val packageName = fragment.requireActivity().packageName
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
    }
    fragment.permissionLauncher.launch(intent)
}
