package app.chat

/** What looking a thread up by its members gives: the thread, none, or the server's error code. */
sealed interface ThreadLookupResult

/** No thread has exactly these members yet. */
object ThreadNotFound : ThreadLookupResult

data class ThreadLookupError(val errorCode: Int) : ThreadLookupResult

/** What creating a thread gives: the new thread, or the server's error code. */
sealed interface ThreadResultType

data class ThreadResultError(val errorCode: Int) : ThreadResultType

/** What loading one thread's details gives ([ChatLookup] kind 0). */
sealed interface ChatLookupResult

object ChatLookupNone : ChatLookupResult

/** What loading one thread's details gives ([ChatLookup] other kinds). */
sealed interface FindChatThreadResult

object ChatLookupEmpty : FindChatThreadResult
