/*
 * Picks one of many unrelated small jobs by the integer kind, casting target and payload to the
 * types that job needs. Kinds 0 and 9 serve SerialExecutor: they run a queued task and then
 * schedule the next one. Other kinds complete or cancel futures, push state to listeners, adjust
 * views after layout, build a time-sync clock, set thread priority and StrictMode policy before
 * running a task, or force a report upload and release a latch. A target or payload of the wrong
 * type for its kind fails with ClassCastException at the cast.
 */
package app.tasks

import android.content.Context
import android.database.SQLException
import android.graphics.Typeface
import android.os.Build
import android.os.StrictMode
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.fragment.app.q0_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.work.constraints.WorkerTags
import async.PendingFuture
import app.athletics2.AthleticsScoreScheduleUI
import bindings.DoneButtonBinding
import clock.Clock
import clock.SyncResponseStore
import collections.IterableUtils
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.m1_2
import com.google.crypto.tink.shaded.protobuf.p_2
import completion.CompletableTask
import components.DeferredValueProvider
import components.LazyProviderSet
import controllers.ConstraintWatcher
import diagnostics.LogTags
import events.EventDispatcher
import execution.WorkerRunner
import executors.ScheduledResult
import executors.ThreadSettings
import features.FeatureHost
import fonts.FontLoadCallback
import foreground.ForegroundTask
import futures.Cancellation
import futures.ResultFuture
import inject.ValueProvider
import invalidation.TrackerState
import logging.LogLevel
import logging.LogTarget
import ntp.NtpServer
import ntp.TimeSyncListener
import outcomes.RetryResult
import app.socket.SubscriptionUtils
import priority.SendPriority
import reports.ReportSender
import results.ResultUtils
import sdkcore.DefaultFeatureHost
import sntp.ResponseCache
import sntp.SntpComponent
import sntp.SyncService
import sntp.TimeClient
import app.state.ApiResultSuccess
import app.state.Resource
import timesync.SyncFailureMessage
import timesync.TimeSyncInitializer
import timing.SyncDefaults
import trackers.StateTracker
import transport.DeliveryRuntime
import transport.TransportHandle
import util.SdkUtils
import viewtags.ViewTagStamper
import app.attachments.util.AttachmentUtils
import java.util.Date
import java.util.Queue
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/** A [Runnable] whose work is chosen by [kind] and carried out on [target] with [payload]. */
class TaskRunnable
    /**
     * The caller must pair kind with a target and payload of the types that kind's branch casts
     * to, because nothing checks them before run.
     */
    constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable
{

    // Builds the kind 9 wrapper that SerialExecutor queues outside mode 0: run executes the
    // payload and then asks the target for the next task.
    constructor(
        target: SerialExecutor,
        payload: Runnable,
    ) : this(9, target, payload)

    private fun invalidateTables() {
        val utils = target as ResultUtils
        val tables = payload as Array<String>
        val trackerVersion = TrackerState.version
        utils.javaClass

        val tablesCopy = tables.copyOf()
        throw kotlin.NullPointerException()
    }

    // Holding worker.D makes the read of E and the update of F one step: when E is true, F is set
    // to a new RetryResult; otherwise F follows innerFuture through setFuture.
    private fun resolveFuture() {
        val worker = target as ConstraintTrackingWorker
        val innerFuture = payload as PendingFuture<*>
        synchronized(worker.D) {

            if (worker.E) {
                val future = worker.F
                val tag = WorkerTags.TAG
                future.set(RetryResult())
            } else {
                worker.F.setFuture(innerFuture)
            }
        }
    }

    private fun dispatchEvent() {
        val dispatcher = target as EventDispatcher
        val event = payload as ResultUtils
        val stableFlags = EventDispatcher.stableFlags

        dispatcher.javaClass
        throw kotlin.NullPointerException()
    }

    // Accepts a provider only once. If delegate already differs from EMPTY, it throws. Otherwise,
    // under the holder's lock, it takes the pending handler, clears it and records the provider,
    // then calls the handler outside the lock. Example: a second call finds delegate equal to the
    // first provider and throws IllegalStateException.
    private fun provideValue() {
        val holder = target as DeferredValueProvider
        val provider = payload as ValueProvider

        if (holder.delegate != DeferredValueProvider.EMPTY) {
            throw IllegalStateException("provide() can be called only once.")
        } else {
            val handler = synchronized(holder) {
                val current = holder.handler

                holder.handler = null
                holder.delegate = provider
                return@synchronized current
            }

            handler.handle(provider)
        }
    }

    override
    fun run() {
        // Kinds 5, 6 and 26 have no branch of their own, and neither does any value above 28.
        // These fall through to the report-sending branch at the end.
        when (this.kind) {
            0 -> {
                val executor = target as SerialExecutor
                val runnable = payload as Runnable

                executor.javaClass

                // The finally block keeps the executor moving: even if the task throws,
                // scheduleNext starts the next queued task, and the exception still propagates
                // after that.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }

            1 -> {
                androidx.compose.ui.platform.I_2.a(
                    target as AndroidComposeViewAccessibilityDelegateCompat,
                    (payload as LongSparseArray<*>),
                )
                return
            }

            2 -> {

                // First writes System.nanoTime() into each view under timestampTagKey, then clears
                // clearedTagKey on every view. A key of -1 skips its pass. If both keys are equal,
                // clearing runs second, so the tag ends as null.
                val stamper = target as ViewTagStamper
                val views = payload as Array<View>

                if (stamper.timestampTagKey != -1) {
                    for (view in views) {
                        view.setTag(stamper.timestampTagKey, System.nanoTime())
                    }
                }

                if (stamper.clearedTagKey != -1) {
                    for (view in views) {
                        view.setTag(stamper.clearedTagKey, null)
                    }
                }

                return
            }

            3 -> return (target as FontLoadCallback).onFontRetrieved(payload as Typeface)

            4 -> {
                val transitionInfo = target as androidx.fragment.app.j_2
                val operation = payload as q0_2

                transitionInfo.c()

                // Level 2 is Log.VERBOSE, so the completion message is built only when verbose
                // logging is enabled for the FragmentManager tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }

                return
            }

            7 -> {
                val dispatchQueue = target as androidx.lifecycle.n_2
                val runnable = payload as Runnable

                // If offer returns false because the queue refuses the runnable, an exception is
                // thrown instead of the task being silently dropped. a() is reached only after a
                // successful enqueue.
                if (!(dispatchQueue.B as Queue<Runnable>).offer(runnable)) {
                    val message = "cannot enqueue any more runnables"
                    throw IllegalStateException(message)
                }

                dispatchQueue.a()

                return
            }

            8 -> {
                invalidateTables()
                throw kotlin.NullPointerException()
            }

            9 -> {
                val runnable = payload as Runnable
                val executor = target as SerialExecutor

                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }

                return
            }

            10 -> {
                val tracker = target as androidx.window.layout.A_2
                val newLayoutInfo = payload as androidx.window.layout.I_2

                tracker.c.accept(newLayoutInfo)

                return
            }

            11 -> {
                val runner = target as WorkerRunner
                val future: Future<*> = payload as PendingFuture<*>

                // Passes cancellation on: when the runner's result future already holds a
                // Cancellation, the pending future is cancelled with interruption allowed. In any
                // other state it is left alone.
                if (runner.resultFuture.value is Cancellation) {
                    future.cancel(true)
                }

                return
            }

            12 -> {
                val listeners = target as List<*>
                val tracker = payload as StateTracker

                // Each watcher reads tracker.currentState afresh, stores it as currentValue and
                // passes that same value to notifyCallback. The stored and notified values
                // therefore match for each watcher.
                for (watcher in listeners as Iterable<ConstraintWatcher>) {
                    val next = tracker.currentState
                    watcher.currentValue = next
                    watcher.notifyCallback(watcher.callback, next)
                }

                return
            }

            13 -> {
                val task = target as ForegroundTask
                val resultFuture = payload as ResultFuture<Any?>

                // When the task's future is not cancelled, resultFuture follows the worker's
                // foreground-info future. When it is cancelled, resultFuture is cancelled too, and
                // the worker is never asked for foreground info.
                if (task.future.value !is Cancellation) {
                    resultFuture.setFuture(task.worker.requestForegroundInfo())
                } else {
                    resultFuture.cancel(true)
                }

                return
            }

            14 -> {
                resolveFuture()
                return
            }

            15 -> {
                val dialog = target as FiltersBottomSheetDialog
                val doneButtonBinding = payload as DoneButtonBinding
                val stableFlags = FiltersBottomSheetDialog.stableFlags

                // A null binding means the dialog's views were not set up. That case is reported
                // as UninitializedPropertyAccessException, matching a Kotlin lateinit read.
                val binding = dialog.binding
                if (binding != null) {
                    val constraintLayout = binding.cgFilters
                    // Keeps the filter chips clear of the done button.
                    val layoutParams =
                        constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
                    // Uses the done button's measured height, so this must run after that button
                    // is laid out. Before layout the height is 0 and no margin is added.
                    layoutParams.bottomMargin = doneButtonBinding.doneButton.height
                    constraintLayout.layoutParams = layoutParams
                } else {
                    throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                }

                return
            }

            16 -> {
                val view = target as TextView
                val athleticScore = payload as AthleticsScoreScheduleUI

                // The text is replaced only when it wraps past one line, giving a three-line form.
                // Example: teamName "A" and opponentName "B" become "A", "vs" and "B" on separate
                // lines.
                if (view.lineCount > 1) {
                    val text = "%s\nvs\n%s".format(athleticScore.teamName, athleticScore.opponentName)
                    view.text = text
                }

                return
            }

            17 -> {
                val status = target as Resource<*>
                val fragment = payload as FormsFragment

                val initialIndex = FormsFragment.initialIndex

                // On success, onBackPressed is called on what a0() returns. On any other status,
                // the overlay animation is turned off and the submit button is shown again, since
                // visibility 0 is View.VISIBLE.
                if (status is ApiResultSuccess<*>) {
                    fragment.a0().onBackPressed()
                } else {
                    fragment.animateOverlay(false)
                    val bSubmit = fragment.bSubmit

                    if (bSubmit != null) {
                        bSubmit.visibility = 0
                    } else {
                        throw UninitializedPropertyAccessException("lateinit property bSubmit has not been initialized")
                    }
                }

                return
            }

            18 -> {
                val host: FeatureHost = target as DefaultFeatureHost
                val configuration = payload as m1_2

                val stableFlags = DefaultFeatureHost.stableFlags

                if (host.getFeature("rum") != null) {
                    configuration.javaClass
                    configuration.javaClass

                    throw kotlin.NullPointerException()
                }

                return
            }

            19 -> {
                val initializer = target as TimeSyncInitializer
                var context = payload as Context
                val stableFlags = TimeSyncInitializer.stableFlags

                initializer.javaClass

                // From API 24 the sync state is read from device-protected storage. Older
                // versions, or a null device context, keep the original context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val deviceContext = context.createDeviceProtectedStorageContext()
                    if (deviceContext != null) {
                        context = deviceContext
                    }
                }

                // Collects the host of each of the four NtpServer entries, in order, into list.
                // SyncService later receives that list.
                val servers = SdkUtils.listOf(
                    arrayOf(
                        NtpServer.NTP_0,
                        NtpServer.NTP_1,
                        NtpServer.NTP_2,
                        NtpServer.NTP_3,
                    ))
                val capacity = IterableUtils.sizeOrDefault(servers)
                val list = ArrayList<String>(capacity)
                val iterator = servers.iterator()

                for (server in iterator) {
                    list.add(server.host)
                }
                val unit = TimeUnit.MINUTES
                // These values are 1,800,000 ms and 300,000 ms. SyncService takes them in the
                // order fiveMinutesMs, then thirtyMinutesMs.
                val thirtyMinutesMs = unit.toMillis(30L)
                val fiveMinutesMs = unit.toMillis(5L)

                val syncListener = TimeSyncListener(null)
                val timeoutMs = SyncDefaults.TIMEOUT_MS
                val maxResponseMs = SyncDefaults.MAX_RESPONSE_MS

                val localClock = SubscriptionUtils()

                // Mode 0 is Context.MODE_PRIVATE. SyncResponseStore keeps its data in these
                // preferences, and ResponseCache reads through it.
                val sharedPreferences = context.getSharedPreferences("com.lyft.kronos.shared_preferences", 0)
                val responseStore = SyncResponseStore(sharedPreferences)

                // A local clock that is itself a Clock is refused. Otherwise two SntpComponents
                // feed a TimeClient, SyncService combines it with the cache, the listener and the
                // timing values, and Clock layers the service over the local clock.
                if ((localClock as Any) is Clock) {
                    throw IllegalArgumentException("Local clock should implement Clock instead of KronosClock")
                } else {
                    val firstComponent = SntpComponent()
                    val secondComponent = SntpComponent()
                    val timeClient = TimeClient(localClock, firstComponent, secondComponent)
                    val responseCache = ResponseCache(responseStore, localClock)
                    val syncService = SyncService(timeClient, localClock, responseCache, syncListener, list, timeoutMs, fiveMinutesMs, thirtyMinutesMs, maxResponseMs)
                    val syncedClock = Clock(syncService, localClock)

                    // A sync that throws IllegalStateException is logged at ERROR for maintainers
                    // and does not stop setup, so the clock is still passed to AttachmentUtils.
                    try {
                        syncService.sync()
                    } catch (e: IllegalStateException) {
                        val level = LogLevel.ERROR
                        val logTarget = LogTarget.MAINTAINER
                        val message = SyncFailureMessage.INSTANCE
                        initializer.javaClass
                        SdkUtils.log(null, level, logTarget, message, e, false, (16))
                    }

                    AttachmentUtils(syncedClock)
                    initializer.javaClass
                    initializer.javaClass
                }
                return
            }

            20 -> {
                val utils = target as ResultUtils
                utils.javaClass
                throw kotlin.NullPointerException()
            }

            21 -> {
                dispatchEvent()
                return
            }

            22 -> {
                val service = target as JobInfoSchedulerService
                val parameters = payload as android.app.job.JobParameters

                val serviceFlags = JobInfoSchedulerService.y
                // Reports the job as finished with wantsReschedule set to false, so the system
                // does not schedule it again.
                service.jobFinished(parameters, false)

                return
            }

            23 -> {
                val picker =
                    target as com.google.android.material.datepicker.y_2
                val text = payload as String

                val layout = picker.y
                val context = layout.getContext()

                val errorHeader = context.getString(2132017760)
                // Spaces become non-breaking spaces so the expected format and the example date do
                // not wrap in the middle of the error text.
                val formatLine = String.format(
                    context.getString(2132017762),
                    text.replace(' ', '\u00a0')
                )

                val exampleTemplate = context.getString(2132017761)
                val timeInMillis =
                    com.google.android.material.datepicker.B_2.f().getTimeInMillis()
                val date = Date(timeInMillis)
                // The error has three lines: a header, the format line built from text, and an
                // example date. A formats that date from the time B_2.f() returns.
                val errorText = errorHeader + "\n" + formatLine + "\n" + String.format(
                    exampleTemplate,
                    picker.A.format(date).replace(' ', '\u00a0')
                )

                layout.setError(errorText)
                picker.H.getError()

                picker.I.javaClass

                picker.G.a()

                return
            }

            24 -> {
                provideValue()
                return
            }

            25 -> {
                val providers = target as LazyProviderSet
                val provider = payload as ValueProvider

                // Under the set's lock, a provider that arrives while values is null is parked in
                // pendingProviders. Once values exists, the provider is resolved at once with
                // get() and its value is added.
                synchronized(providers) {
                    if (providers.values == null) {
                        providers.pendingProviders.add(provider)
                    } else {
                        providers.values.add(provider.get())
                    }
                }

                return
            }

            27 -> {
                val settings = target as ThreadSettings
                val runnable = payload as Runnable

                // Applies the priority and, when present, the StrictMode policy to the current
                // thread before running the task. Neither is restored afterwards, so both stay on
                // the thread for later work.
                android.os.Process.setThreadPriority(settings.priority)

                val threadPolicy = settings.threadPolicy

                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }

                runnable.run()

                return
            }

            28 -> {
                val callable = target as Callable<*>
                val completer = payload as p_2

                try {
                    val value = callable.call()
                    val result = completer.z as ScheduledResult
                    val stableFlags = ScheduledResult.stableFlags
                    result.javaClass

                    // A null result is stored as NULL_VALUE, so a stored value is never null and
                    // compareAndSetValue from null can tell a completed result from an empty one.
                    val storedValue = if (value == null) CompletableTask.NULL_VALUE else value

                    // Only the first completion counts: when the slot already holds a value the
                    // compare fails, and complete is skipped.
                    if (CompletableTask.updater.compareAndSetValue(result, null, storedValue)) {
                        CompletableTask.complete(result)
                    }

                } catch (e: java.lang.Exception) {
                    completer.B(e)
                }

                return
            }

            else -> {
                // Forces an upload at SendPriority.HIGHEST when transport is a TransportHandle.
                // Otherwise it logs a warning when level 5, Log.WARN, is loggable. An SQLException
                // from the upload is swallowed, and after that or a normal finish the latch is
                // counted down to release any waiting thread.
                val sender = target as ReportSender
                val latch = payload as CountDownLatch

                sender.javaClass

                fun callback() {
                    try {
                        val currentTransport = sender.transport
                        val forceSendLogTraffic = SendPriority.HIGHEST

                        if (currentTransport is TransportHandle){
                            val deliveryContext = currentTransport.context.withPriority(forceSendLogTraffic)
                            DeliveryRuntime.getInstance().uploader.upload(deliveryContext, 1)
                        } else {
                            val tag = LogTags.tagFor("ForcedSender")
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, "Expected instance of `TransportImpl`, got `$currentTransport`.")
                            }
                        }
                    }
                    catch (e: SQLException) {
                    }

                    latch.countDown()
                }

                callback()
                return
            }
        }
    }
}
