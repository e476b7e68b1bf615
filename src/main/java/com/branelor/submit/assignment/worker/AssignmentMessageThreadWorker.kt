package com.branelor.submit.assignment.worker

/**
 * The turn-in screens' message thread worker: the chat's worker that syncs the thread's messages
 * (a message that wasn't sent goes out again), which the screens hand a message's id.
 */
typealias AssignmentMessageThreadWorker = com.branelor.chat.ui.worker.MessageThreadWorker
