package dining.model

/** The dining screen's disclaimer link: the statement's address and the text shown. */
data class DiningTitle(val url: String, val title: String)
