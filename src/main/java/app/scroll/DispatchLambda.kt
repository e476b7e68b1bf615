/*
 * Runs one captured side effect, chosen by kind, on two untyped values that each branch casts to
 * its own types. The perform method has branches for kinds 9, 10, 12, 13 and 14. The invoke method
 * runs perform and returns Unit for its listed kinds, and throws UnsupportedOperationException for
 * any other kind. Listed kinds with no branch, such as 1 or 15, do nothing.
 */
package app.scroll

import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import events.MessageSentEvent as Event
import kotlin.jvm.internal.Lambda
import permissions.PermissionsManagerImpl
import preferences.PreferencesStore

internal class DispatchLambda(
    // Selects which of the captured actions this instance runs.
    val kind: Int,
    val eventType: Any?,
    val eventName: Any?,
) : Lambda<Any?>(0), () -> Any? {

    fun perform() {
        when (kind) {
            // The notification-permission flag is set before submitPhoneNumber so the view model
            // already has it during submission.
            9 -> {
                val fragment = eventType as LoginPhoneFragment
                val viewModel = fragment.viewModel
                val interactor = fragment.permissionsManager
                val context = fragment.requireContext()
                viewModel.hasNotificationPermission = (interactor as PermissionsManagerImpl)
                    .hasPermission(context, "android.permission.POST_NOTIFICATIONS")
                fragment.viewModel.submitPhoneNumber(eventName as String)
            }
            // The function's result is thrown away.
            10 -> {
                @Suppress("UNCHECKED_CAST")
                val action = eventType as (Event<*>) -> Any?
                val permission = eventName as Event<*>
                action.invoke(permission)
            }
            // Unregistering only works when callback is the same listener that was registered on
            // these preferences.
            12 -> {
                val embeddedPermissionUtils = eventType as PreferencesStore
                val callback = eventName as OnSharedPreferenceChangeListener
                embeddedPermissionUtils.sharedPreferences.unregisterOnSharedPreferenceChangeListener(callback)
            }
            // Kinds 13 and 14 do the same work and differ only in the fragment type: mark the
            // notification permission handled, then change the embedded view's visibility.
            13 -> {
                val fragment = eventType as ValsaLinFragment
                fragment.viewModel.notificationPrompt.markPermissionHandled("android.permission.POST_NOTIFICATIONS", true)
                (eventName as PermissionEmbedded).visibility = 8
            }
            14 -> {
                val fragment = eventType as StreamsFragment
                fragment.viewModel.notificationPrompt.markPermissionHandled("android.permission.POST_NOTIFICATIONS", true)
                (eventName as PermissionEmbedded).visibility = 8
            }
        }
    }

    override fun invoke(): Any? = when (kind) {
        1, 2, 3, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15, 17 -> {
            perform()
            Unit
        }
        else -> throw UnsupportedOperationException("kind $kind is out of the build: DispatchLambdaPending.kt")
    }
}
