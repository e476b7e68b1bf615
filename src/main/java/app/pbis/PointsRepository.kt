package app.pbis

/** The points repository: the student overview use case over the PBIS data source. */
typealias PointsRepository = FetchStudentOverviewUseCase
