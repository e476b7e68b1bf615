package app.chat

/** A message that the server didn't take (the thread's send, SendMessageCoroutine). */
typealias MessageSendFailure = SendFailure
