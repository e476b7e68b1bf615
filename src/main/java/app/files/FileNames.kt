package app.files

/** The part after the last dot of a file name or path, without the dot; empty when there is none. */
fun String.toFileExtension(): String = substringAfterLast('.', "")
