package request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The participant's own thread settings (PATCH v1/chat_threads/{id}/participants/{participantId}):
 * [limit] is whether the thread's messages are translated for them, as the thread info switch and
 * ChatRepository.setChatTranslation send it.
 */
@Keep
data class ParticipantFilter(@field:SerializedName("translateMessages") val limit: Boolean)
