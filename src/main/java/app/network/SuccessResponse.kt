package app.network

/** A call's successful result, under the name the documents loaders read it by. */
typealias SuccessResponse<T> = app.result.Success<T>
