package models

/** A notification of the inbox (notifications.NotificationModel), under the name its adapter reads it by. */
typealias NotificationModel = notifications.NotificationModel
