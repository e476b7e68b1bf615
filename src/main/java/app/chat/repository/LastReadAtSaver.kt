/*
 * Maps the read-at DTO given at construction to a read-receipt entity and inserts it through the
 * repository's thread DAO when invoked.
 */
package app.chat.repository

import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import kotlinx.coroutines.CoroutineScope

internal class LastReadAtSaver(
    private val chatRepository: ChatRepository,
    private val lastMessageReadAtDTO: LastMessageReadAtDTO,
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        chatRepository.messagesThreadDao.insertReadReceipt(
            chatRepository.mapper.toReadReceiptEntity(
                lastMessageReadAtDTO
            )
        )
}
