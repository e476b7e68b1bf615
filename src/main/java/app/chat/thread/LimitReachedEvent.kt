package app.chat.thread

import app.actions.ThreadAction

/** More attachments were picked than a message may carry. */
object LimitReachedEvent : ThreadAction()
