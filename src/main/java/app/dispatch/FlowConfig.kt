package app.dispatch

import app.feed.DiningHeaderInfo
import app.feed.FeedEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow's values as SuspendDispatcher's body of [kind] turns them (9 to 12 the onboarding's events
 * of one type, 20 and 28 a school's id, 21 and 22 a section's).
 */
class FlowConfig<T>(private val flow: Flow<*>, val kind: Int) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        @Suppress("UNCHECKED_CAST")
        flow.collect(SuspendDispatcher(collector as FlowCollector<Any?>, kind))
    }
}

/** A school's flow as its id's (kinds 20 and 28). */
@JvmName("schoolIds")
fun FlowConfig(flow: Flow<FeedEntry>, kind: Int): FlowConfig<Long> = FlowConfig<Long>(flow, kind)

/** A section's flow as its id's (kinds 21 and 22). */
@JvmName("sectionIds")
fun FlowConfig(flow: Flow<DiningHeaderInfo>, kind: Int): FlowConfig<Long> = FlowConfig<Long>(flow, kind)
