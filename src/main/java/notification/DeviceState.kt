package notification

/**
 * This device as the push service registered it: its id there, whether notifications are on, and
 * when it was registered (a positive timestamp means a device is held).
 */
data class DeviceState(
    val id: Long,
    val notificationsEnabled: Boolean,
    val timestamp: Long,
)
