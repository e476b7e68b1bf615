/*
 * A message selection that carries only a message's id string.
 */
package app.chat.thread

class MessageIdAction2(val messageId: String) : MessageSelection()
