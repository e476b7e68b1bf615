package app.school

/** The settings screen's selected school: the default school's id. */
typealias SchoolSelectionHolder = schools.DefaultSchoolIdUseCase
