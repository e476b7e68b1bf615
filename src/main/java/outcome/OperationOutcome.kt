package outcome

/** A call's outcome: a Success with its value or a Failure with its error detail. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias OperationOutcome<T, E> = app.result.Result<T>
