package app.sync2

import notification.DeviceState
import notification.NotificationGroup

/** The push device and its notification groups as kept on this device (DeviceRepository). */
interface DeviceDataSource {
    suspend fun refreshDevice()
    suspend fun saveDevice(device: DeviceState)
    suspend fun saveNotificationGroups(groups: List<NotificationGroup>)
    suspend fun updateGroupFlag(id: Long, flag: Boolean)
    suspend fun markFirstOrgPushSubscribed()
    suspend fun isSubscribedToPushGroups(): Boolean
    suspend fun getCachedDevice(): DeviceState
}
