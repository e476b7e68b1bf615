package locale

/** The current locale's use case, under the name the paging branches cast to. */
typealias CurrentLocaleUseCase = app.locale2.CurrentLocaleUseCase
