package app.chat.thread

/** What a message's audio toggle asks the thread's player for. */
enum class AudioAction { PLAY_AUDIO, PAUSE_AUDIO, INITIAL_AUDIO }
