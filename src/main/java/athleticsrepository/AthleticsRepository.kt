/*
 * Loads one page of an athletics section's games. fetchScoresSchedules makes the API call and
 * turns any exception, non-2xx status or null body into the same Failure(ErrorDetail). Otherwise
 * it maps the response into an AthleticsList: missing lists become empty, missing flags false,
 * missing score-line texts empty, and date text it can't parse becomes null. The secondary
 * constructor gets the API by casting the one a RemoteWrapper holds.
 */
package athleticsrepository

import app.athletics.model.AthleticsList
import app.data.source.RemoteWrapper
import app.athletics.model.AthleticsScoreLine
import app.athletics.model.AthleticsScoreSchedule
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import athleticsapi.AthleticsApi
import java.time.ZonedDateTime

/**
 * Games of an athletics section from the server. An empty sport or season means no filter; a
 * thrown call, a non-2xx answer or an empty body is a Failure.
 */
class AthleticsRepository(private val api: AthleticsApi) {

    /** The repository over the athletics API that [remoteWrapper] holds. */
    constructor(remoteWrapper: RemoteWrapper) : this(remoteWrapper.remote as AthleticsApi)

    suspend fun fetchScoresSchedules(
        page: Int,
        pageSize: Int,
        sectionId: Long,
        sport: String,
        season: String,
    ): Result<AthleticsList> {
        val response = try {
            // An empty sport or season becomes null, and Retrofit leaves a null @Query out of the
            // URL. For example, sport "" with season "fall" sends only season=fall.
            api.fetchScoresSchedules(sectionId, page, pageSize, sport.ifEmpty { null }, season.ifEmpty { null })
        } catch (e: Exception) {
            // Any thrown exception, such as a lost connection or an unreadable body, gives the
            // same Failure as an error status, so callers can't tell them apart.
            return Failure(ErrorDetail)
        }
        if (!response.isSuccessful) return Failure(ErrorDetail)
        // A 2xx answer with no body is also a Failure.
        val body = response.body() ?: return Failure(ErrorDetail)
        // A missing totalPages counts as 1, so paging treats the answer as a single page.
        return Success(
            AthleticsList(
                scoresSchedules = body.scoresSchedules.orEmpty().map {
                    // Each game is mapped on its own. A dateTime that ZonedDateTime.parse rejects
                    // becomes null for that game only instead of failing the whole page.
                    AthleticsScoreSchedule(
                        id = it.id,
                        awayScore = it.awayScore,
                        awayTeam = it.awayTeam,
                        homeScore = it.homeScore,
                        homeTeam = it.homeTeam,
                        title = it.title,
                        address = it.address,
                        dateTime = it.dateTime?.let { text ->
                            try { ZonedDateTime.parse(text) } catch (e: Exception) { null }
                        },
                        latitude = it.latitude,
                        longitude = it.longitude,
                        isVersus = it.isVersus == true,
                        multiLine = it.multiLine == true,
                        scoreLines = it.scoreLines.orEmpty().map { line ->
                            AthleticsScoreLine(line.id.orEmpty(), line.isPrimary == true, line.text.orEmpty())
                        },
                    )
                },
                totalPages = body.totalPages ?: 1,
            )
        )
    }
}
