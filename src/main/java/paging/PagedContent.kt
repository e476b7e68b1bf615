package paging

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import app.paging.PagingDataAccess
import app.paging.ViewModelSuspendBlock
import kotlinx.coroutines.flow.Flow

/**
 * Paged data under the names EmitDispatcher kind 7 reads (the chat thread's pages with their
 * "new messages" separators): paging's own insertSeparators, as R8 inlined it.
 */
typealias PagedContent = PagingData<Any>

typealias SeparatorMode = TerminalSeparatorType

/** The separator between two messages: ViewModelSuspendBlock kind 3. */
typealias SeparatorGenerator = ViewModelSuspendBlock

/** Paged data made from its page events, its upstream's receivers and its cached event. */
fun PagedContent(events: Flow<Any?>, uiReceiver: Any, hintReceiver: Any, cache: () -> Any?): PagedContent =
    PagingDataAccess.create(events, uiReceiver, hintReceiver, cache) as PagedContent


/** No page event kept. */
val EmptyPageEventCache: () -> Any? = { null }

/** The page events made by [transform] from [events] (the last value is R8's index of the step). */
fun TransformedFlow(events: Flow<Any?>, transform: (Flow<Any?>) -> Flow<Any?>, kind: Int): Flow<Any?> = transform(events)

/** Inserts between the items of the page events what [step] makes of each two neighbours. */
fun SeparatorInserter(mode: SeparatorMode, step: Function3<Any?, Any?, Any?, Any?>): (Flow<Any?>) -> Flow<Any?> =
    { events -> PagingDataAccess.insertSeparators(events, mode, step) }

/** The separator step: the generator called with each two neighbours (the last value is R8's index). */
fun SeparatorStep(generator: Function3<Any?, Any?, Any?, Any?>, completion: Any?, kind: Int): Function3<Any?, Any?, Any?, Any?> =
    generator
