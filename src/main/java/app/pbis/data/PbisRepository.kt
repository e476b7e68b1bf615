package app.pbis.data

/** The PBIS repository: the data source over the PBIS API. */
typealias PbisRepository = PbisDataSource
