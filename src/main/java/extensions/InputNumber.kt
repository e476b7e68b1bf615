package extensions

/**
 * Whether a typed phone number holds only what a person types for one: digits, with the spaces,
 * dashes, dots and brackets that group them; at least one digit.
 */
fun String.isInputNumber(): Boolean =
    any(Char::isDigit) && all { it.isDigit() || it in " -.()" }
