package athletics

/** A team of the athletics section (one of its filters), under the name the shared item callback's type 27 reads it by. */
typealias AthleticsTeam = schools.FeedFilter
