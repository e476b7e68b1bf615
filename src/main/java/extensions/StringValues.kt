package extensions

/** True when the string is neither null nor empty. */
val String?.hasValue: Boolean
    get() = !this.isNullOrEmpty()

/** True when the string has a character that isn't white space. */
fun isNotNullOrBlank(value: String?): Boolean = !value.isNullOrBlank()

/** The number the string holds (an option's id), or 0. */
fun String?.toIndex(): Int = this?.toIntOrNull() ?: 0
