package app.dispatch

import app.paging.AdapterUpdate
import app.paging.CacheReader
import app.paging.CacheRequest
import app.paging.HttpErrorHandler
import app.common.ValueSupplier
import app.login.flow.AppLocaleReceived
import app.login.flow.LocaleMarker
import app.login.flow.OnLanguageSelected
import app.login.flow.UserLocaleReceived
import app.state.ApiResultLoading
import app.state.ApiResultSuccess
import events.MessageSentEvent
import app.state.Resource
import app.chat.events.ChatEvents
import app.result.Outcome
import app.result.Failure
import app.result.Success
import app.webbrowser.SetContentAsFile
import app.feed.DiningHeaderInfo
import app.feed.FeedEntry
import app.feed.FeedType
import app.extensions.isSuccess
import app.extensions.isValidId
import org.branelor.usf.user.domain.core.Result
import schedule.model.ScheduleClass
import com.branelor.chat.provider.domain.models.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Collector that forwards to delegate after one fixed transform or filter chosen by index: 0
 * through 28 each have their own branch, and any other index, including negative ones, uses the
 * final else branch.
 */
class SuspendDispatcher(
    private val delegate: FlowCollector<Any?>,
    private val index: Int

) : FlowCollector<Any?> {
    /**
     * Most branches cast value to the type they expect, so a value of another type throws
     * ClassCastException before anything reaches delegate. Values a branch filters out are dropped
     * silently, so delegate may see fewer items than were emitted here.
     */
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                // Of the four kinds of payload, only DataPayload is forwarded, as its unwrapped
                // value. Closed and read-failed payloads rethrow their stored exception, which
                // ends the collection with that error.
                val u = value as ChangedPayload

                val data = when (u) {
                    is ClosedPayload -> {
                        throw u.exception
                    }
                    is ReadFailedPayload -> {
                        throw u.exception
                    }
                    is DataPayload -> {
                        u.value
                    }
                    is UninitializedPayload -> {
                        // error() throws IllegalStateException, so an uninitialized payload also
                        // ends the collection.
                        error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
                delegate.emit(data)
            }

            1 -> {
                val s = value as CacheRequest
                // The cache flow is only wrapped here, not collected. CacheReader runs before its
                // first item, and HttpErrorHandler runs when it completes normally, fails or is
                // cancelled.
                val o = (s.cache.flow as Flow<Any?>)
                    .onStart(CacheReader(s, null))
                    .onCompletion(HttpErrorHandler(s, null, 1))
                val update = s.update
                // Emits exactly one AdapterUpdate per request, combining the wrapped flow with the
                // listener and sink from s.update.
                val p = AdapterUpdate(o, update.listener, update.sink, ValueSupplier(6, s))
                delegate.emit(p)
            }

            2 -> {
                (value as Pair<*, *>).second?.let {
                    delegate.emit(it)
                }
            }

            3 -> {
                val r = value as Resource<*>
                // Only ApiResultSuccess passes. Branch 4 applies the same filter.
                if (r is ApiResultSuccess<*>) {
                    delegate.emit(r)
                }
            }

            4 -> {
                val a = value as Resource<*>
                if (a is ApiResultSuccess<*>) {
                    delegate.emit(a)
                }
            }

            5 -> {
                val m = value as Resource<*>
                // Drops only loading states, so success and every other Resource pass through.
                // Branches 6, 7, 8 and 13 behave the same way.
                if (m !is ApiResultLoading<*>) {
                    delegate.emit(m)
                }
            }

            6 -> {
                val m = value as Resource<*>
                if (m !is ApiResultLoading<*>) {
                    delegate.emit(m)
                }
            }

            7 -> {
                val m = value as Resource<*>
                if (m !is ApiResultLoading<*>) {
                    delegate.emit(m)
                }
            }

            8 -> {
                val m = value as Resource<*>
                if (m !is ApiResultLoading<*>) {
                    delegate.emit(m)
                }
            }

            9 -> {
                // Branches 9 through 12 and 18 use is checks instead of casts, so values of other
                // types, and null, are dropped without an exception.
                if (value is UserLocaleReceived) {
                    delegate.emit(value)
                }
            }

            10 -> {
                if (value is AppLocaleReceived) {
                    delegate.emit(value)
                }
            }

            11 -> {
                if (value is LocaleMarker) {
                    delegate.emit(value)
                }
            }

            12 -> {
                if (value is OnLanguageSelected) {
                    delegate.emit(value)
                }
            }

            13 -> {
                val m = value as Resource<*>
                if (m !is ApiResultLoading<*>) {
                    delegate.emit(m)
                }
            }

            14 -> {
                val m = value as MessageSentEvent<*>
                // The whole event is forwarded, not the class. An event whose class has an empty
                // className is dropped. Branch 17 is identical.
                val c = m.content as ScheduleClass
                if ((c.className.isNotEmpty())) {
                    delegate.emit(value)
                }
            }

            15 -> {
                // The cast only checks the type. Each message yields one new ChatEvents.create()
                // value, and the message itself is never emitted.
                value as Message
                delegate.emit(ChatEvents.create())
            }

            16 -> {
                val m = value as MessageSentEvent<*>
                val c = m.content as ScheduleClass
                delegate.emit(c.id)
            }

            17 -> {
                val m = value as MessageSentEvent<*>
                val c = m.content as ScheduleClass
                if ((c.className.isNotEmpty())) {
                    delegate.emit(value)
                }
            }

            18 -> {
                if (value is SetContentAsFile) {
                    delegate.emit(value)
                }
            }

            19 -> {
                val r = value as Outcome
                (r as? Success<*>)?.value?.let {
                    delegate.emit(it)
                }
            }

            20 -> {
                val s = value as FeedEntry
                delegate.emit(s.id)
            }

            21 -> {
                val h = value as DiningHeaderInfo
                delegate.emit(h.id)
            }

            22 -> {
                val h = value as DiningHeaderInfo
                delegate.emit(h.id)
            }

            23 -> {
                // value must be a non-null Long, or the cast throws. The result of isValidId is
                // emitted for every value, so nothing is filtered here.
                delegate.emit(isValidId(value as Long))
            }

            24 -> {
                val h = value as DiningHeaderInfo
                // Keeps every header except those typed UNKNOWN.
                if ((h.type != FeedType.UNKNOWN)) {
                    delegate.emit(h)
                }
            }

            25 -> {
                val r = value as Result<*>
                // Relies on isSuccess() being true only for Result.Success, because that cast
                // would otherwise throw. Every other Result becomes a Failure that carries no
                // details.
                val k = if (r.isSuccess()) {
                    Success((r as Result.Success<*>).data)
                } else {
                    Failure()
                }
                delegate.emit(k)
            }

            26 -> {
                // The element type is unchecked at runtime, so wrong elements fail only later,
                // downstream. An empty list is still wrapped in Success and emitted.
                val l = value as List<ScheduleClass>
                val s = Result.Success(l)
                delegate.emit(s)
            }

            27 -> {
                // Emits the label from the entry's details, not the entry itself.
                val f = (value as FeedEntry).details
                delegate.emit(f.label)
            }

            28 -> {
                val s = value as FeedEntry
                delegate.emit(s.id)
            }

            else -> {
                // Reached for any index outside 0–28, for example 29 or -1. Unlike branch 24, this
                // keeps only PAGES headers.
                val h = value as DiningHeaderInfo
                if ((h.type == FeedType.PAGES)) {
                    delegate.emit(h)
                }
            }
        }
    }

    // The step frames (FirstStepContinuation, SecondStepContinuation, ThirdStepContinuation,
    // RoomsMenuResumeSuspend) re-enter emit through invoke.
    fun invoke(value: Any?, continuation: Continuation<Any?>): Any? =
        suspend { emit(value) }.startCoroutineUninterceptedOrReturn(continuation)
}
