package classinfo

/** The class's own summary fields: its name, title and description. */
data class SummaryInput(val name: String?, val title: String?, val description: String?)
