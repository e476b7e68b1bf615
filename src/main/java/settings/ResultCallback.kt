package settings

import androidx.activity.result.ActivityResultCallback
import app.media.settings.PermissionResultCallback
import com.branelor.media.settings.ui.NotificationsSettingsFragment

/**
 * The notification settings screen's launcher callbacks, typed for each launcher: kind 0 takes the permission
 * request's Boolean, kind 1 the settings screen's ActivityResult ([PermissionResultCallback] handles both).
 */
fun <O> ResultCallback(fragment: NotificationsSettingsFragment, kind: Int): ActivityResultCallback<O> {
    val callback = PermissionResultCallback(fragment, kind)
    return ActivityResultCallback { result -> callback.onActivityResult(result as Any) }
}
