package app.chat.thread

import app.actions.ThreadAction

/** A request to the thread screen to show its newest message (after a report was sent). */
object ThreadEvents

/** The thread screen asks to load the open thread again after a failure (ThreadEventSender 0). */
class RetryEvent : ThreadAction()

/** The thread screen asks to refresh the open thread (ThreadEventSender 1). */
class RefreshEvent : ThreadAction()
