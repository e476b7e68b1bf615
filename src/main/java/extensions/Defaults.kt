package extensions

// Server values as the mappers read them (app.chat.data.DtoMapper): missing or not a number is 0.

fun String?.toIntOrDefault(): Int = this?.toIntOrNull() ?: 0

fun Long?.toLongOrDefault(): Long = this ?: 0L
