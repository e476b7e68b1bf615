package permissions

import kotlinx.coroutines.flow.MutableStateFlow

import app.state.Preferences

public class PermissionStore(
    public val preferences: Preferences
) {
    public val requestedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * This is the same instance as requestedFlow, so a value set on either one is seen through
     * both.
     */
    public val exposedFlow: MutableStateFlow<Boolean> = requestedFlow
    public fun isPermissionGranted(permission: String): Boolean {
        return preferences.getBoolean(permission, false)
    }

    public fun markPermissionRequested(dialog: String, value: Boolean) {
        // Always stores true under the dialog key, whatever value is passed in.
        preferences.putBoolean(dialog, true)
        requestedFlow.value = value
    }

    /** The prompt's "Not now" (DispatchLambda kinds 13 and 14): as [markPermissionRequested]. */
    public fun markPermissionHandled(permission: String, value: Boolean): Unit = markPermissionRequested(permission, value)

    /** A flag of the notification prompts (e.g. "not_now_notifications"), kept in the preferences. */
    public fun put(key: String, value: Boolean) {
        preferences.putBoolean(key, value)
    }

    public fun get(key: String): Boolean = preferences.getBoolean(key, false)
}
