/*
 * Loads one page of athletics scores and schedules for the current section, then moves each
 * entry's date into the current school's time zone. The section is read first because its id
 * scopes the repository request. A Failure from the repository is returned unchanged. A Success is
 * unpacked and rebuilt into a new AthleticsList with the same page count.
 */
package app.schedule

import app.athletics.model.AthleticsList
import app.athletics.model.AthleticsScoreSchedule
import athleticsrepository.AthleticsRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder as CurrentSectionUseCase

class ScheduleLoader(
	private val currentSchoolUseCase: CurrentSchoolUseCase,
	private val currentSectionUseCase: CurrentSectionUseCase,
	private val athleticsRepository: AthleticsRepository,
) {
	suspend fun loadScoresSchedules(
		sport: String,
		season: String,
		forwardPageKey: Int,
		backwardPageKey: Int
	): Result<AthleticsList> {
		val section = currentSectionUseCase.getCurrentSection()
		val mapped = when (val response = athleticsRepository
			.fetchScoresSchedules(
				page = forwardPageKey,
				pageSize = backwardPageKey,
				sectionId = section.id,
				sport = sport,
				season = season,
			)) {
			is Failure -> return response
			is Success<*> -> {
				// The cast expects the repository to put an AthleticsList inside Success; any
				// other value throws ClassCastException here.
				val result = response.value as AthleticsList
				// Game times are shown in the school's time zone
				val zone = currentSchoolUseCase.invoke().timeZone
				val scheduleList = result.scoresSchedules.map {
					// Every field is copied as it is except dateTime, which keeps its instant and
					// only changes zone, so 18:00Z becomes 14:00 in a UTC-4 zone; a null date
					// stays null.
					AthleticsScoreSchedule(
						id = it.id,
						awayScore = it.awayScore,
						awayTeam = it.awayTeam,
						homeScore = it.homeScore,
						homeTeam = it.homeTeam,
						title = it.title,
						address = it.address,
						dateTime = it.dateTime?.withZoneSameInstant(zone),
						latitude = it.latitude,
						longitude = it.longitude,
						isVersus = it.isVersus,
						multiLine = it.multiLine,
						scoreLines = it.scoreLines
					)
				}
				Success(
					AthleticsList(
						scoresSchedules = scheduleList,
						totalPages = result.totalPages
					)
				)
			}
		}
		return mapped
	}
}
