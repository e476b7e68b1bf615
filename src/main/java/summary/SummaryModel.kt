package summary

/** A class summary: its name, title and description and the people it lists. */
data class SummaryModel(
    val name: String,
    val title: String,
    val description: String,
    val people: List<SummaryItem>,
) {
    /** The class's teachers, as the class info loader reads the people. */
    val teachers: List<SummaryItem> get() = people
}
