/*
 * Runs as a background WorkManager job that syncs chat messages through the injected repository
 * only when it reports a sync is required.
 */
package com.branelor.chat.ui.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.repository.ChatRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.coroutineScope

/**
 * WorkManager supplies the context and parameters; Hilt injects the repository.
 */
@HiltWorker class MessageThreadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val messageThreadRepository: ChatRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = coroutineScope {
        if (messageThreadRepository.isSyncRequired) {
            messageThreadRepository.syncMessages()
        }
        // Success is returned whether or not a sync ran; this method never returns retry or
        // failure.
        Result.success()
    }
}
