/*
 * Nullable snapshot of one scheduled event: teams, scores, place, coordinates as strings, time,
 * and flags for versus and multi-line display.
 */
package app.athletics.model

import java.time.ZonedDateTime

data class AthleticsScoreSchedule(
    val id: Long?,
    val awayScore: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val homeTeam: String?,
    val title: String?,
    val address: String?,
    val dateTime: ZonedDateTime?,
    val latitude: String?,
    val longitude: String?,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: List<AthleticsScoreLine>
)
