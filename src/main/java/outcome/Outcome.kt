package outcome

/** A use case's outcome, under the names ServiceWrapper's bodies use: the app's [app.result.Result]. */
typealias Success<T> = app.result.Success<T>

typealias Failure = app.result.Failure
