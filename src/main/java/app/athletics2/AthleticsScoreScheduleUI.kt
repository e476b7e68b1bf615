/*
 * Describes one scheduled game or event for display, with optional teams, scores and location,
 * plus its score lines.
 */
package app.athletics2

data class AthleticsScoreScheduleUI(
    val id: Long?,
    val awayScore: String?,
    val awayTeam: String?,
    val homeScore: String?,
    val homeTeam: String?,
    val title: String?,
    val address: String?,
    val date: String,
    val time: String,
    val latitude: String?,
    val longitude: String?,
    val isVersus: Boolean,
    val multiLine: Boolean,
    val scoreLines: ArrayList<AthleticsScoreLineUI>,
    val dateTimeMillis: Long,
    val dateTimeTimeZone: String
) {
    /**
     * It is declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var isFlagged: Boolean = false
}
