package result

/** The results under the names the classes repository reads them by. */
typealias Success<T> = app.result.Success<T>
typealias Failure = app.result.Failure
typealias ErrorDetail = app.result.ErrorDetail
