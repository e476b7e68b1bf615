package flows

import kotlinx.coroutines.flow.FlowCollector

/** A collector of a stream's values, which [streams.EmitContinuation] resumes. */
fun interface StreamCollector : FlowCollector<Any?>
