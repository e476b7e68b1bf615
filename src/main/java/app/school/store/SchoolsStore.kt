package app.school.store

/** The stored schools: the schools' local data source. */
typealias SchoolsStore = app.storage.SchoolLocalDataSource
