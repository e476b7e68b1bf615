/*
 * Holds assignment counts for assigned, submitted and unreviewed work, each kept as a string.
 */
package app.submission.model

data class Statistics(
    val totalAssigned: String,
    val totalSubmitted: String,
    val unreviewedSubmissionsCount: String,
)
