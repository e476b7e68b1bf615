package app.chat.thread

/** The thread screen's mode: a new chat whose thread isn't there yet, or an existing thread. */
enum class ThreadMode {
    NewThread,
    ExistingThread,
}
