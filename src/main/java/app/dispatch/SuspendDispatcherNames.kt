package app.dispatch

import androidx.paging.PagingData
import app.feed.FeedEntry
import app.paging.HttpErrorHandler
import app.paging.PagingDataAccess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/**
 * The names SuspendDispatcher reads. Its kind 0 is a store's state flow turned into its data
 * (DataStore's own: a state is [DataPayload] with the value, [ReadFailedPayload] or
 * [ClosedPayload] with why it can't be read, or [UninitializedPayload] before the first read).
 */
sealed class ChangedPayload

class DataPayload(val value: Any?) : ChangedPayload()

class ReadFailedPayload(val exception: Throwable) : ChangedPayload()

class ClosedPayload(val exception: Throwable) : ChangedPayload()

object UninitializedPayload : ChangedPayload()

/** Kind 27: a school's details, and their label, the school's name. */
val FeedEntry.details: FeedEntry get() = this
val FeedEntry.label: String get() = name

/** Kind 1: the shared list's upstream receivers (the paged data's UI and hint receivers). */
val PagingData<*>.listener: Any get() = PagingDataAccess.uiReceiver(this)
val PagingData<*>.sink: Any get() = PagingDataAccess.hintReceiver(this)

/** A flow's completion handed to [HttpErrorHandler], whose kind picks what it does with the cause. */
internal fun <T> Flow<T>.onCompletion(handler: HttpErrorHandler): Flow<T> =
    onCompletion { cause -> handler.handleError(cause) }
