package network

import app.result.ErrorDetail
import app.result.Result

/**
 * The outcome of a network call: [app.result.Success] with its value or [app.result.Failure] with
 * an [ErrorDetail]. [E] names the kind of error the caller may meet; the failure carries it.
 */
typealias Network<T, E> = Result<T>

/** Why a network call failed. */
typealias NetworkError = ErrorDetail

/** The server answered 404: it knows no such resource. */
typealias NotFound = app.result.NotFound
