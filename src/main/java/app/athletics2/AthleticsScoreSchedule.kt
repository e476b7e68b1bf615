package app.athletics2

/** A game of the scores and schedules list, under the name the shared item callback's type 26 reads it by. */
typealias AthleticsScoreSchedule = AthleticsScoreScheduleUI
