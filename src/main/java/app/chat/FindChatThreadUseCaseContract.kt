package app.chat

/** Finds the thread that has exactly the given members ([FindChatThreadCoroutine] runs it). */
interface FindChatThreadUseCaseContract
