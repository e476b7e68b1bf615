package app.coroutines

/** What holds the scope that a download's result is posted on: ServiceWrapper's scope kind (12). */
typealias ScopeHolder = app.database.ServiceWrapper
