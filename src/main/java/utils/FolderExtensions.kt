package utils

/** True for a null or empty list. */
fun <T> List<T>?.isEmptyList(): Boolean = this == null || isEmpty()

/** A folder id names a real folder when it is positive; -1 is the "no folder" marker. */
fun Long.isValidFolderId(): Boolean = this > 0
