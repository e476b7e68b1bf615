package app.sytalix

/** The Forms V2 menu repository: the mobile forms visibility repository. */
typealias FormsV2MenuRepository = forms.v2.visibility.MobileFormsVisibilityRepository

/** The Forms V2 use case (its selector picks the call): the repository adapter. */
typealias FormsV2UseCase = forms.v2.visibility.FormsV2RepositoryAdapter

/** The active forms on the menu: the app menu forms visibility repository. */
typealias GetActiveFormsV2OnMenuUseCase = forms.v2.visibility.AppMenuFormsVisibilityRepository
