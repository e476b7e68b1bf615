package reports

/*
 * A report card and one of its items, as the shared item callback's types 13 and 14 compare them
 * (the same row when the id matches, unchanged when equal). Nothing in the tree lists them yet.
 */

data class ReportCard(val id: String)

data class ReportItem(val id: String)
