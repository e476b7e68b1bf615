package app.athletics.models

/** An athletics row's item, under the name ClickHandler's variant 3 casts it to. */
typealias AthleticScore = app.athletics2.AthleticsScoreScheduleUI
