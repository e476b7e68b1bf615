package permissions

/** The permission checker (the login screens' `permissionsManager`) under the name DispatchLambda casts it to. */
typealias PermissionsManagerImpl = app.download.PermissionChecker
