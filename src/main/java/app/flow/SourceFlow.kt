package app.flow

/** The flow that app.coroutines3.CollectContinuation keeps; nothing reads a member. */
interface SourceFlow
