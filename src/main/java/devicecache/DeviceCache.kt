package devicecache

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import notification.DeviceState
import notification.NotificationGroup

/**
 * DeviceRepository's in-memory copy of the push device (timestamp 0 while none is held), the
 * notification groups and whether the first organization's groups were subscribed.
 */
class DeviceCache {
    private val _device = MutableStateFlow(DeviceState(0L, false, 0L))
    val device: StateFlow<DeviceState> = _device
    private var groups: List<NotificationGroup> = emptyList()
    private var subscribedToFirstOrgPushGroups = false

    fun loadDevice(): DeviceState = _device.value

    fun updateDevice(device: DeviceState) {
        _device.value = device
    }

    fun loadNotificationGroups(): List<NotificationGroup> = groups

    fun updateNotificationGroups(groups: List<NotificationGroup>) {
        this.groups = groups
    }

    fun isSubscribedToFirstOrgPushGroups(): Boolean = subscribedToFirstOrgPushGroups

    fun setSubscribedToFirstOrgPushGroups(subscribed: Boolean) {
        subscribedToFirstOrgPushGroups = subscribed
    }
}
