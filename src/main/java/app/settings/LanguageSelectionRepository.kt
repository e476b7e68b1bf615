package app.settings

/** The language selection: the preferred-language use case. */
typealias LanguageSelectionRepository = usecase.SetPreferredLanguageUseCase
