/*
 * Runs MarkAnnouncementsAsSeenBlock with this worker on the injected dispatcher and then reports
 * success.
 */
package com.branelor.rooms.streams.ui.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import streams.fetch.StreamsDataSource
import workers.MarkAnnouncementsAsSeenBlock

class MarkAnnouncementsAsSeenWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val useCase: StreamsDataSource,
    private val dispatcher: CoroutineDispatcher,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // The dispatcher comes from the constructor, so the creator picks the thread, and doWork
        // stays suspended until the block finishes.
        return withContext(dispatcher) {
            MarkAnnouncementsAsSeenBlock(this@MarkAnnouncementsAsSeenWorker)
            // Reached only if the block returns normally.
            Result.success()
        }
    }

}
