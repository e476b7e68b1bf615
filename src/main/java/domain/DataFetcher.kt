package domain

/** ServiceWrapper's repository kind (16) is the supported-languages use case: it loads them on request. */
typealias DataFetcher = app.database.GetSupportedLocalesUseCase
