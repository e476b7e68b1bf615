package directory

/** The organization's school, as the schools finder (EmitDispatcher kind 11) matches it by id. */
typealias School = schools.School
