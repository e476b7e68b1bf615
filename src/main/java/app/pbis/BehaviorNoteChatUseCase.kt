package app.pbis

import app.chat.FindChatThreadUseCase
import app.chat.FindChatThreadUseCaseContract
import app.tasks.ChatService
import app.ui2.DispatchersProvider
import runtime.ChatDependencies
import runtime.ChatThreadRepositoryHolder
import java.text.SimpleDateFormat
import java.util.Date

internal class BehaviorNoteChatUseCase(
    findChatThreadUseCase: FindChatThreadUseCase,
    val createChatThreadUseCase: ChatThreadRepositoryHolder,
    val sendMessageUseCase: ChatDependencies,
    val dispatchersProvider: DispatchersProvider,
    val getRoomsUser: ChatService,
) : LoginStateHolder {

    /**
     * Held as the contract type, so callers see only FindChatThreadUseCaseContract.
     */
    val findChatThreadUseCase: FindChatThreadUseCaseContract = findChatThreadUseCase

    /**
     * Builds a chat message for a behavior note.
     *
     * @param studentName Name of the student.
     * @param note The note message.
     * @return Formatted message.
     */
    fun buildNoteMessage(
        studentName: String,
        note: String,
    ): String {
        // A new formatter is made on every call and uses the default locale and time zone. Month,
        // day and year are two digits each.
        val dateFormat = SimpleDateFormat("MM/dd/yy")
        // The note is wrapped in quotes with one space inside each quote.
        return "Behavior note for $studentName on ${dateFormat.format(Date())}: " + "\" $note \""
    }
}
