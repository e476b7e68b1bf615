package app

import android.content.SharedPreferences
import app.scroll.DispatchLambda
import app.state.Preferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The app's stored settings, for screens that redraw when one of them changes. */
class AppRepository(private val preferences: Preferences) {

    /**
     * Whether the app has asked the OS for the notification permission (the flag that keeps the
     * stream's prompt hidden, PermissionEmbeddedUpdater): once on collection, then again after each
     * change of the settings.
     */
    val settings: Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(isPermissionRequested(NOTIFICATIONS)) }
        preferences.prefs.registerOnSharedPreferenceChangeListener(listener)
        send(isPermissionRequested(NOTIFICATIONS))
        awaitClose { DispatchLambda(12, preferences, listener).invoke() }
    }

    /** Whether the app has already asked the OS for [permission] (the prompt then takes its small form). */
    fun isPermissionRequested(permission: String): Boolean = preferences.getBoolean(permission, false)

    /** Records that the app has asked the OS for [permission]. */
    fun markPermissionRequested(permission: String) = preferences.putBoolean(permission, true)

    /** The stream prompt's "Not now" (DispatchLambda kind 14): the permission counts as asked. */
    fun markPermissionHandled(permission: String, value: Boolean) = markPermissionRequested(permission)

    private companion object { const val NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS" }
}
