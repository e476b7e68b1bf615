package app.feed

/** The feed repository the factory casts its provider to: the stored permissions (PermissionStore). */
typealias FeedRepository = permissions.PermissionStore
