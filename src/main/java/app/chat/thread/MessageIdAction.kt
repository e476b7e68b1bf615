/*
 * A MessageAction that carries only its message's id.
 */
package app.chat.thread

class MessageIdAction(val messageId: String) : MessageAction()
