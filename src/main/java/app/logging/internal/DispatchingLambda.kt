/*
 * Packs several one-argument callbacks into one Function1 class: the constructor's tag picks a
 * branch in invoke, and closure and liveRef are cast to whatever that branch needs. Tag 0 forwards
 * to a two-argument function. Tag 1 toggles a throttle and rescales a runnable's start time. Tags
 * 2 and 3 go through onEvent, tag 4 removes a posted runnable, tag 5 releases a mutex, and any
 * other tag runs under a cache lock. Giving a tag the wrong types fails at the cast with
 * ClassCastException.
 */
package app.logging.internal

import android.app.Activity
import cache.Cache
import events.MessageSentEvent as Event
import handlers.HandlerHolder
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToLong
import kotlinx.coroutines.sync.Mutex
import packets.Packet
import throttling.Throttle
import app.net.transport.TimedRunnable

// One Function1 shared by several small callbacks; tag selects which one runs.
class DispatchingLambda(
    @JvmField val tag: Int,
    @JvmField val closure: Any?,
    @JvmField val liveRef: Any?
) : Lambda<Any>(1), (Any?) -> Any {

    fun onEvent(event: Event<*>) {
        closure!!.javaClass
        (liveRef as Activity).window
        // This path always ends in a NullPointerException.
        throw NullPointerException()
    }

    /**
     * Every branch that returns yields Unit, and the branch's own result is dropped.
     */
    override operator fun invoke(value: Any?): Any {
        when (tag) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = closure as (Any?, Any?) -> Any?
                callback.invoke(liveRef, value)
            }
            1 -> {
                val throttle = value as Throttle
                // An enabled packet turns the throttle off and lengthens the start time; otherwise
                // the throttle goes on and the start time shortens.
                if ((closure as Packet).enabled) {
                    throttle.setActive(false)
                    val timedRunnable = liveRef as TimedRunnable
                    // Grows startTime by 10% and clamps at 0, e.g. 100 becomes 110, -50 becomes
                    // 0.
                    timedRunnable.startTime = maxOf(0L, (timedRunnable.startTime * 1.1).roundToLong())
                } else {
                    throttle.setActive(true)
                    val timedRunnable = liveRef as TimedRunnable
                    // Shrinks startTime by 10% with the same clamp at 0, so 100 becomes 90.
                    timedRunnable.startTime = maxOf(0L, (timedRunnable.startTime * 0.9).roundToLong())
                }
            }
            2, 3 -> {
                this.onEvent(value as Event<*>)
            }
            4 -> {
                (this.closure as HandlerHolder).handler.removeCallbacks(this.liveRef as Runnable)
            }
            // Unlocks with liveRef as the owner; the Mutex throws IllegalStateException if it is
            // not held by that owner.
            5 -> {
                (this.closure as Mutex).unlock(this.liveRef)
            }
            else -> {
                // Holds the Cache's monitor while f runs, so the call cannot interleave with other
                // code synchronized on the same Cache.
                synchronized(closure as Cache) {
                    (liveRef as com.bumptech.glide.i_2).f()
                }
            }
        }
        return Unit
    }
}
