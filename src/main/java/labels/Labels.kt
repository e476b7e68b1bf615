package labels

/** The text of a header label: the text without leading or trailing blanks. */
fun toLabel(text: String): String = text.trim()
