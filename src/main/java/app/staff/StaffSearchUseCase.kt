package app.staff

/** The staff search use case. */
typealias StaffSearchUseCase = app.staff.usecase.SearchStaffMembersUseCase
