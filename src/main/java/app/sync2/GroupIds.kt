package app.sync2

import notification.NotificationGroup

/** DeviceRepository matches stored and cached groups by group id, NotificationGroup's id. */
internal val NotificationGroup.groupId: Long get() = id
