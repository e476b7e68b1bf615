package app.common

/** A setting the server may leave out: only an explicit true turns it on. */
fun toFlag(value: Boolean?): Boolean = value == true
