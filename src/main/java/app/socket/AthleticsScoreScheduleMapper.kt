package app.socket

import app.athletics.model.AthleticsScoreSchedule
import app.athletics2.AthleticsScoreLineUI
import app.athletics2.AthleticsScoreScheduleUI
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Games as the scores list shows them: the date and time written out in the user's language, a
 * game without a time showing empty date and time texts. The DI code (createAthleticsViewModel)
 * passes the SubscriptionUtils object as the mapper.
 */
typealias AthleticsScoreScheduleMapper = SubscriptionUtils

fun SubscriptionUtils.map(schedules: List<AthleticsScoreSchedule>, localeCode: String): List<AthleticsScoreScheduleUI> {
    val locale = Locale.forLanguageTag(localeCode)
    val dateFormat = DateTimeFormatter.ofPattern("EEE, MMM d", locale)
    val timeFormat = DateTimeFormatter.ofPattern("h:mm a", locale)
    return schedules.map {
        AthleticsScoreScheduleUI(
            id = it.id,
            awayScore = it.awayScore,
            awayTeam = it.awayTeam,
            homeScore = it.homeScore,
            homeTeam = it.homeTeam,
            title = it.title,
            address = it.address,
            date = it.dateTime?.format(dateFormat).orEmpty(),
            time = it.dateTime?.format(timeFormat).orEmpty(),
            latitude = it.latitude,
            longitude = it.longitude,
            isVersus = it.isVersus,
            multiLine = it.multiLine,
            scoreLines = ArrayList(it.scoreLines.map { line -> AthleticsScoreLineUI(line.id, line.isPrimary, line.text) }),
            dateTimeMillis = it.dateTime?.toInstant()?.toEpochMilli() ?: 0L,
            dateTimeTimeZone = it.dateTime?.zone?.id.orEmpty(),
        )
    }
}
