package app.operation

/** What running an operation has come to so far. */
abstract class OperationResult

/** Not started. */
object OperationIdle : OperationResult()

/** Running. */
object OperationLoading : OperationResult()

/** Ended with an error the operation can go on after. */
class OperationError(val error: Any?) : OperationResult()

/** Ended with an error that ends the operation. */
class OperationFatal(val error: Throwable) : OperationResult()
