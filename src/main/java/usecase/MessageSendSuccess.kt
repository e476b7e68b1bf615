package usecase

/** A message posted to its thread (the thread's send through postMessageAction, SendMessageCoroutine). */
typealias MessageSendSuccess = app.chat.SendSkipped
