/*
 * Turns a cached chat and its participant rows into a Chat model and maps it to the UI type. The
 * current user, read from getRoomsUser, is left out of the generated title and the participant
 * list. Chat fields missing because the entity is null fall back to an empty string, an empty list
 * or a default value.
 */
package app.chat.thread

import app.chat.mapper.ParticipantNameFormatter
import app.chat.model.Chat
import app.chat.model.ChatParticipantData
import app.lists.ChatWithParticipants
import app.lists.ParticipantEntity
import app.ui.UiSupport
import app.utils.StringUtils
import utils.ResultUtils
import com.branelor.chat.ui.MessagesListViewModel

class ThreadParticipantsLoader(
    private val viewModel: MessagesListViewModel
) : suspend (ChatWithParticipants) -> Any? {

    override suspend fun invoke(chatWithParticipants: ChatWithParticipants): Any? {
        val data = chatWithParticipants
        
        val chatEntity = data.chat
        val participants = data.participants
        
        val mapper = viewModel.mapper
        val dataMapper = viewModel.dataMapper
        
        val userRoleResult = viewModel.getRoomsUser()
        val roomsUser = ResultUtils.getOrNull(userRoleResult) as app.rooms.model.RoomsUser?
        val currentUserId = roomsUser?.userId ?: ""

        val termId: String = if (chatEntity != null) chatEntity.termId ?: "" else ""
        val classId: String =
            if (chatEntity != null) chatEntity.classId ?: "" else ""

        val channel = chatEntity?.channel ?: ""

        val chatTitle = chatEntity?.title ?: ""

        // For participants u1, u2 and u3 with current user u2, this keeps u1 and u3. autoTitle is
        // then their formatted names joined by a comma with no space.
        val otherParticipantNames = mutableListOf<ParticipantEntity>()
        for (participant in participants) {
            if (participant.id != currentUserId) {
                otherParticipantNames.add(participant)
            }
        }

        val autoTitle = otherParticipantNames.joinToString(
            ",",
            transform = ParticipantNameFormatter.PAIR_NAME
        )
        
        // dataMapper decides between the stored title and the generated one.
        val finalChatTitle = dataMapper.chooseChatTitle(chatTitle, autoTitle)
        val id = chatEntity?.id ?: ""
        val lastMessage = chatEntity?.lastMessage ?: ""
        val sentAt = chatEntity?.sentAt ?: ""

        val participantData = mutableListOf<ChatParticipantData>()
        // Fills participantData with each participant other than the current user. It copies their
        // notification setting and leaves the two fields after phone null.
        val chatParticipants = participants.map { p ->
            if (p.id != currentUserId) {
                participantData.add(
                    ChatParticipantData(
                        p.termId, p.id, p.name, p.role, p.avatar, p.email, p.phone, null, null, p.notifications
                    )
                )
            }
        }

        val totalParticipants = StringUtils.orZero(chatEntity?.totalParticipants)
        val unreadMessages = UiSupport.isTrue(chatEntity?.unreadMessages)
        val unreadMessagesCount = StringUtils.orZero(chatEntity?.unreadMessagesCount)
        val flaggedMessage = StringUtils.orZero(chatEntity?.flaggedMessage)
        val flagged = UiSupport.isTrue(chatEntity?.flagged)
        val wards = chatEntity?.wards ?: emptyList()
        val sentBy = chatEntity?.sentBy ?: ""
        // A chat with no entity or no stored type gets "THREAD_TYPE_DEFAULT".
        val threadType = chatEntity?.threadType ?: "THREAD_TYPE_DEFAULT"
        val lastMessageReadAt = StringUtils.orZeroLong(chatEntity?.lastMessageReadAt)
        
        // The current user's notification setting comes only from a participant row whose chatId
        // equals the entity's id. With no such row, null is passed to UiSupport.isTrue.
        val currentParticipant = participants.find { it.id == currentUserId && chatEntity?.id == it.chatId }
        val currentUserNotification = UiSupport.isTrue(currentParticipant?.notifications)
        
        val showTranslateBanner = UiSupport.isTrue(chatEntity?.showTranslateBanner)
        val resolutionType = chatEntity?.resolutionType ?: ""
        val flagStatus = chatEntity?.flagStatus ?: ""
        val visibility = chatEntity?.visibility ?: ""

        // Arguments are positional, so their order must match Chat's constructor. attachmentCount
        // is passed as a String.
        val chatObj = Chat(
            id, termId, classId, channel, finalChatTitle,
            StringUtils.orZero(chatEntity?.attachmentCount).toString(),
            lastMessage, participantData, sentAt, unreadMessages, unreadMessagesCount,
            totalParticipants, flaggedMessage, flagged, wards, sentBy, threadType,
            lastMessageReadAt, currentUserNotification, showTranslateBanner,
            resolutionType, flagStatus, visibility
        )

        val dto = mapper.toChatUi(chatObj)
        return dto
    }
}
