package app.chat.thread

import app.actions.ThreadAction

/** The open thread's members are to be loaded. */
object ThreadMembersFetchCoroutineMarker : ThreadAction()
