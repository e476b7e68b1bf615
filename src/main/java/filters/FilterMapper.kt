package filters

/** The athletics mapper, under the name the athletics paging branch casts to. */
typealias FilterMapper = app.socket.AthleticsScoreScheduleMapper
