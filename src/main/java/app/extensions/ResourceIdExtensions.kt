package app.extensions

/** Whether this is a resource id (the app's ids are positive; 0 or null stand for none). */
fun Int?.isValidResource(): Boolean = this != null && this > 0
