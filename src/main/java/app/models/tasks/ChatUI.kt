/*
 * Holds one thread list row. Its body properties are computed once at construction from
 * participants and title. Because they sit outside the primary constructor, they take no part in
 * equals, hashCode or toString, and copy recomputes them.
 */
package app.models.tasks

data class ChatUI(
    val id: String,
    val title: String,
    val attachmentCount: String,
    val timeAgo: String,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val participants: List<ParticipantItem>,
    val lastMessage: String,
    val totalParticipants: Int,
    val flaggedMessageCount: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val translateMessages: Boolean,
    val showTranslateBanner: Boolean,
    val resolutionType: String,
    val flagStatus: String,
    val visibility: String
) {
    /**
     * Each participant is rendered by the NAMES_JOINER mode of ParticipantLabelMapper.
     */
    val participantsSummary: String = participants.joinToString(
        transform = ParticipantLabelMapper.NAMES_JOINER
    )

    /**
     * The sender is the first participant whose displayName equals the title's text before its
     * first comma, untrimmed. For the title "Ann Lee,Ben Ray", that is the one displayed as "Ann
     * Lee". If no participant matches, it is null.
     */
    private val senderParticipant: ParticipantItem? = participants.firstOrNull {
        it.displayName() == title.split(",").first()
    }
    private val firstParticipant: ParticipantItem? = participants.firstOrNull()

    val senderName: String = senderParticipant?.name.orEmpty()
    /**
     * With no matched sender, the role defaults to all_staff.
     */
    val senderRoleRes: Int = senderParticipant?.roleRes ?: R.string.all_staff
    /**
     * With no matched sender, this falls back to the first title segment. split always returns at
     * least one element, so first() cannot throw here.
     */
    val senderDisplayName: String = senderParticipant?.displayName() ?: title.split(",").first()
    /**
     * Same first title segment as above. A title with no comma yields the whole title.
     */
    val firstWardName: String = title.split(",").firstOrNull().orEmpty()
    val firstParticipantName: String = firstParticipant?.name.orEmpty()

    // The thread list row (ChatItemBinding) reads these as fields: the first two participants'
    // avatars and names, the counts and the time of the last message.
    @JvmField val date: String = timeAgo
    @JvmField val unreadCount: Int = unreadMessagesCount
    @JvmField val memberCount: Int = totalParticipants
    @JvmField val flaggedCount: Int = flaggedMessageCount
    @JvmField val avatarUrl: String = firstParticipant?.avatarUrl.orEmpty()
    @JvmField val avatarDescription: String = firstParticipantName
    @JvmField val groupAvatarDescription: String = participants.joinToString(", ") { it.name }
    /**
     * Both second member fields are empty when fewer than two participants exist.
     */
    @JvmField val secondMemberName: String = participants.getOrNull(1)?.name.orEmpty()
    @JvmField val secondMemberAvatarUrl: String = participants.getOrNull(1)?.avatarUrl.orEmpty()
}
