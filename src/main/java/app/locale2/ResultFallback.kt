package app.locale2

import app.result.Failure
import app.result.Result

/** This result, or, when it is a [Failure], the one [fallback] gives. */
inline fun <T> Result<T>.ifError(fallback: () -> Result<T>): Result<T> = if (this is Failure) fallback() else this
