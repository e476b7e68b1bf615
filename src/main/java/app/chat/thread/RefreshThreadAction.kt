package app.chat.thread

import app.actions.ThreadAction

/** Reload the open thread from the server. */
object RefreshThreadAction : ThreadAction()
