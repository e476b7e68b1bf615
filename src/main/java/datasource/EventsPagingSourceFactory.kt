package datasource

/** The events list's paging-source factory, under the name the events screen takes it by. */
typealias EventsPagingSourceFactory = athletics.AthleticsViewModel
