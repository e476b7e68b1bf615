package menudata

/** The current school's use case, under the name the sections menu paging branch casts to. */
typealias MenuRepository = school.CurrentSchoolUseCase
