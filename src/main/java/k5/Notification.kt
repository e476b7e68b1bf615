package k5

/** A notification preference of the signed-in user (a service, its channel and whether it is on). */
typealias Notification = services.ServiceItem
