package app.utils

/** The text holds [filterText] (a search's words), ignoring case when asked. */
fun String.containsText(filterText: CharSequence?, ignoreCase: Boolean): Boolean =
    contains(filterText?.toString().orEmpty(), ignoreCase)

/** A length limit is set (above 0). */
val Int.hasLimit: Boolean get() = this > 0

/** Characters remaining below 0: the text is over its limit. */
val Int.isOverLimit: Boolean get() = this < 0
