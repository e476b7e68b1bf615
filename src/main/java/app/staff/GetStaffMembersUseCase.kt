package app.staff

/** The staff directory's use case, under the name the DI code builds it by. */
typealias GetStaffMembersUseCase = app.staff.usecase.GetStaffMembersUseCase
