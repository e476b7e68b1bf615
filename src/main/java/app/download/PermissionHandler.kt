package app.download

/** A helper through which screens check and request runtime permissions. */
interface PermissionHandler
