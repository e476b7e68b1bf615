/*
 * Saves a translated copy of one message. When invoked with a translation result, it attaches the
 * translated text and the device's current language to the message and stores it through the
 * repository.
 */
package app.chat.repository

import app.chat.model.MessageTranslationData
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO
import app.state.Resource
import com.branelor.chat.provider.domain.models.Message
import java.util.Locale

class LocalizeMessageAction(
    private val chatRepository: ChatRepository,
    private val message: Message,
) {
    suspend operator fun invoke(it: Resource<*>) {
        // A result whose data is not a TranslateMessageResponseDTO, including null data, yields
        // empty content, and the message is still saved.
        val messageTranslationData = MessageTranslationData(
            content = (it.data as? TranslateMessageResponseDTO)?.content ?: "",
            language = Locale.getDefault().language
        )

        val messageWithTranslation = message.copy(translation = messageTranslationData)
        chatRepository.insertMessage(messageWithTranslation)
    }
}
