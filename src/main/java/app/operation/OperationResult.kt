package app.operation

/** What running an operation has come to so far. */
sealed class OperationResult

/** Not started. */
object OperationIdle : OperationResult()

/** Running. */
object OperationLoading : OperationResult()

/** Ended with data. */
class OperationSuccess(val data: Any?) : OperationResult()

/** Ended with an error the operation can go on after. */
class OperationError(val error: Any?) : OperationResult()

/** Ended with an error that ends the operation. */
class OperationFatal(val error: Throwable) : OperationResult()
