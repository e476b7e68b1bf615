package app.coroutines.state

import android.content.SharedPreferences
import androidx.core.content.edit
import notification.DeviceState

/**
 * This device's push registration as kept on the device: the device the push service registered
 * (group subscriptions name it) and whether the first organization's groups were subscribed once.
 */
class PushDeviceSource(private val preferences: SharedPreferences) {

    fun saveDevice(device: DeviceState) {
        preferences.edit {
            putLong(DEVICE_ID, device.id)
            putBoolean(DEVICE_NOTIFICATIONS_ENABLED, device.notificationsEnabled)
            putLong(DEVICE_TIMESTAMP, device.timestamp)
        }
    }

    /** The registered device; null while none was registered. */
    fun getCachedDevice(): DeviceState? {
        val timestamp = preferences.getLong(DEVICE_TIMESTAMP, 0L)
        if (timestamp <= 0L) return null
        return DeviceState(
            preferences.getLong(DEVICE_ID, 0L),
            preferences.getBoolean(DEVICE_NOTIFICATIONS_ENABLED, false),
            timestamp
        )
    }

    fun markFirstOrgPushSubscribed() {
        preferences.edit { putBoolean(FIRST_ORG_PUSH_SUBSCRIBED, true) }
    }

    fun isSubscribedToPushGroups(): Boolean = preferences.getBoolean(FIRST_ORG_PUSH_SUBSCRIBED, false)

    private companion object {
        const val DEVICE_ID = "push_device_id"
        const val DEVICE_NOTIFICATIONS_ENABLED = "push_device_notifications_enabled"
        const val DEVICE_TIMESTAMP = "push_device_timestamp"
        const val FIRST_ORG_PUSH_SUBSCRIBED = "subscribed_to_first_org_push_groups"
    }
}
