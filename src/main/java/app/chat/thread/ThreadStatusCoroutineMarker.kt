package app.chat.thread

import app.actions.ThreadAction

/** The open thread's state (new, existing, choosing recipients) is to be looked at again. */
object ThreadStatusCoroutineMarker : ThreadAction()
