package usecase

/** A message posted to its thread (the thread's send, SendMessageCoroutine). */
typealias MessageSendSuccess = app.chat.SendSent
