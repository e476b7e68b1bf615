package base

import app.tasks.ChatService
import app.ui2.ViewModelEventBase

/**
 * Base of the chat screens' view models: each one reads the signed-in Rooms user through
 * [getRoomsUser].
 */
abstract class AbstractChatViewModel : ViewModelEventBase() {
    abstract val getRoomsUser: ChatService
}
