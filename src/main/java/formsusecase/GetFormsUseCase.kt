package formsusecase

/** The Forms V2 list's forms of the current school under the name the DI code builds them by (createDashboardFactory). */
typealias GetFormsUseCase = forms.v2.visibility.MobileFormsVisibilityRepository
