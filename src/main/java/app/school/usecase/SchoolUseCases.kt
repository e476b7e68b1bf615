package app.school.usecase

/** The current school, under the name the documents loaders (app.assignments.usecase) read it by. */
typealias CurrentSchoolUseCase = school.CurrentSchoolUseCase

/** The open section of the current school, under the name the documents loaders read it by. */
typealias CurrentSectionUseCase = school.CurrentSectionHolder
