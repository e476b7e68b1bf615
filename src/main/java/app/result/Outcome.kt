package app.result

/** A call's result, [Success] or [Failure] (SuspendDispatcher kind 19). */
typealias Outcome = Result<*>
