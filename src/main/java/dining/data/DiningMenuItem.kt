package dining.data

/** A dining section's disclaimer: its statement's address (empty for the usual one) and its text. */
data class DiningMenuItem(val url: String, val title: String)
