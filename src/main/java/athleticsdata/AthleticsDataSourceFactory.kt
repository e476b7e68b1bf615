package athleticsdata

/** The athletics list's paging-source factory, under the name the athletics screen takes it by. */
typealias AthleticsDataSourceFactory = athletics.AthleticsViewModel
