package app.chat.thread

import app.chat.ChatLookup
import app.chat.repository.ChatRepository
import analytics.AnalyticsTracker
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI

/**
 * The thread view model's parts under the names the thread's coroutines (SendMessageCoroutine,
 * OpenThreadCoroutine) and its screen read them by.
 */
internal val MessagesThreadViewModel.messagesThreadRepository: ChatRepository get() = chatRepository

/** The thread's send. */
internal val MessagesThreadViewModel.sendMessageUseCase: MessageSendUseCase get() = messageSender

/** The chat's analytics (message sent, thread viewed). */
internal val MessagesThreadViewModel.chatAnalytics: AnalyticsTracker get() = analytics

/** Looks a thread up on the server (ChatResult, or ChatLookupNone when it can't be had). */
internal val MessagesThreadViewModel.chatLookup: ChatLookup get() = chatDetailsLookup

/** Selects [ui] as the open thread ([MessagesThreadViewModel.selectThread]). */
fun MessagesThreadViewModel.openThread(ui: ThreadUI?) = selectThread(ui)
