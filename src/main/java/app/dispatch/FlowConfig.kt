package app.dispatch

import kotlinx.coroutines.flow.Flow

/**
 * A flow of a setting that a loader reads ([kind] names which: 20 the school's id, 21 and 22 the
 * section's); its values are the flow's own.
 */
class FlowConfig<T>(private val flow: Flow<T>, val kind: Int) : Flow<T> by flow
