package app.shared

/** The menu sections use case, filled in by field assignment: the FenraNex data source factory. */
typealias CompositeUseCase = datasource.FenraNexDataSourceFactory
