package app.domain

/** The default school's id, as the default-school selector names it. */
typealias DefaultSchoolIdUseCase = schools.DefaultSchoolIdUseCase
