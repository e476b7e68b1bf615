package app.chat.repository

import app.chat.model.MessageTranslationData
import app.chat.models.TranslatedMessage
import app.state.Resource
import com.branelor.chat.provider.domain.models.Message
import java.util.Locale

class LocalizeMessageAction(
    private val chatRepository: ChatRepository,
    private val message: Message,
) {
    /**
     * A missing or failed translation still stores the message, with an empty translation text;
     * the source language is always the device locale, not the sender's.
     */
    suspend operator fun invoke(it: Resource<TranslatedMessage>) {
        val messageTranslationData = MessageTranslationData(
            translation = it.data?.text ?: "",
            sourceLanguage = Locale.getDefault().language
        )

        val messageWithTranslation = message.copy(translation = messageTranslationData)
        chatRepository.insertMessage(messageWithTranslation)
    }
}
