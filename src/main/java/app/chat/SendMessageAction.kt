/*
 * Asks the chat service for the current user and, only when that call returns a Success, builds an
 * outgoing message from it: the user becomes participant data, and the message gets a fresh id and
 * a UTC creation time. Any other result returns SendFailure without touching the repository.
 */
package app.chat

import app.chat.model.MessageAuthor
import app.ids.IdGenerator
import app.result.Success
import app.rooms.model.RoomsUser
import com.branelor.chat.provider.domain.models.Message
import runtime.ChatDependencies
import kotlin.coroutines.EmptyCoroutineContext
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.withContext

/**
 * Builds a [Message] locally and hands it to [postMessageAction], which owns the
 * insert-then-flag sequence. An unresolvable user maps to [SendFailure].
 */
suspend fun sendMessageAction(
    deps: ChatDependencies,
    conversationId: String,
    replyTo: String? = null,
    images: List<String>? = null,
    messageAuthor: MessageAuthor? = null,
    isSkip: Boolean,
): SendResult.Final {
    val currentUser = deps.chatService.getCurrentUser()

    if (currentUser is Success<*>) {
        // The cast assumes the Success carries a RoomsUser; any other value type throws
        // ClassCastException here.
        val user = currentUser.value as RoomsUser
        val imageList = images ?: emptyList()

        val chatParticipantData = deps.formatUserToChatParticipantData(user)

        // The same generated value fills both id and uniqueId.
        val uniqueId = IdGenerator.generate()

        // Creation time as an ISO-like UTC timestamp
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        // A single 'S' prints milliseconds without zero padding, so 5 ms formats as ".5" and 123
        // ms as ".123".
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.getDefault())
        // The formatter keeps its own zone, so without this the clock fields would follow the
        // device zone while still ending in a literal 'Z'.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val timeCreated = format.format(now)

        val message = Message(
            id = uniqueId,
            uniqueId = uniqueId,
            conversationId = conversationId,
            timeCreated = timeCreated,
            author = chatParticipantData,
            messageAuthor = messageAuthor ?: MessageAuthor(),
            images = imageList,
            replyId = replyTo,
            sendStatus = 1,
        )

        // An empty context adds nothing, so postMessageAction runs with the caller's dispatcher
        // and job.
        return withContext(EmptyCoroutineContext) {
            postMessageAction(
                deps = deps,
                message = message,
                isSkip = isSkip,
            )
        }
    }

    return SendFailure()
}
