package listener

/** Hears the address a link sheet inserts (a web or Google Drive link that passed its check). */
typealias LinkListener = (String) -> Unit
