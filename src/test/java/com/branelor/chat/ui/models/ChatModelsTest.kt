/*
 * Each test builds its model directly, with no screen, and checks one behaviour: which body a
 * message shows, its visibility flag, how participant and thread names are formed, and how a
 * server thread maps for the signed-in user. The last test writes a message and then a participant
 * into a single Parcel and reads them back in that same order.
 */
package com.branelor.chat.ui.models

import android.os.Parcel
import app.attachment.model.AttachmentUI
import app.chat.model.MessageType
import app.models.tasks.ParticipantItem
import app.selectiondialog.MappingUtils
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat message and participant models: which text a message shows, which messages are hidden,
 * how participants are named, and that both cross a Parcel (as screen arguments) whole.
 */
@RunWith(RobolectricTestRunner::class)
class ChatModelsTest {

    @Test
    fun translationShownOnlyWhenAskedForAndPresent() {
        // The body is the translation only when it is asked for and the message holds one; asking
        // with false gives the original content.
        val translated = MessageUI(content = "Hola", contentTranslation = "Hello", isTranslated = true)
        assertEquals("Hello", translated.getBody(true))
        assertEquals("Hola", translated.getBody(false))
        // With no contentTranslation, asking for the translation falls back to the content.
        val plain = MessageUI(content = "Hola")
        assertEquals("Hola", plain.getBody(true))
    }

    @Test
    fun onlyMessagesVisibleToAllAreShown() {
        assertTrue(MessageUI().isVisible)
        // A message built with defaults is visible; setting visibility to VISIBILITY_HIDDEN turns
        // isVisible off.
        assertFalse(MessageUI(visibility = "VISIBILITY_HIDDEN").isVisible)
    }

    @Test
    fun participantNameSkipsAnEmptyPart() {
        assertEquals("Ann Lee", ParticipantItem("u1", "Ann", "Lee").displayName())
        // With an empty last name, the name is "Ann", with no trailing space.
        assertEquals("Ann", ParticipantItem("u1", "Ann", "").name)
    }

    @Test
    fun threadNameListsParticipantsByName() {
        val thread = ThreadUI(
            id = "t",
            participants = listOf(ParticipantItem("2", "bob", "Z"), ParticipantItem("1", "Ann", "Y"))
        )
        // The participants are given as bob and then Ann, but Ann comes first, and the names are
        // joined with a comma and a space.
        assertEquals("Ann Y, bob Z", thread.threadName())
    }

    @Test
    fun aListedThreadWithoutTheUserAmongItsParticipantsCountsAsNeverRead() {
        val dto = ChatThreadDTO(id = "t", participants = listOf(ParticipantDTO(userId = "u2", lastMessageReadAt = "5")))
        // The DTO's only participant is u2, so nothing is found for u1, and currentUserLastReadAt
        // is 0 rather than u2's "5".
        assertEquals(0L, MappingUtils.toChatThread(dto, "u1").currentUserLastReadAt)
    }

    @Test
    fun messageAndParticipantSurviveParcel() {
        val message = MessageUI(
            id = "m1",
            content = "Hi",
            createdBy = RecipientUI(userId = "u1", firstName = "Ann"),
            associationUI = AssociationUI.PbisNoteUI("n1", "Kind"),
            messageAttachments = listOf(AttachmentUI("a1", "f.pdf", "https://x/f.pdf", "application/pdf")),
            messageType = MessageType.MESSAGE_TYPE_BROADCAST,
            status = 3
        )
        // Both objects share one Parcel back to back, so they must be read in write order: the
        // message first, then the participant.
        val parcel = Parcel.obtain()
        message.writeToParcel(parcel, 0)
        ParticipantItem("u2", "Bo", "Ray", "https://x/a.png", 7, 42L).writeToParcel(parcel, 0)
        // Rewinding to 0 is needed because writing leaves the position at the end, where reads
        // would find no data.
        parcel.setDataPosition(0)
        @Suppress("UNCHECKED_CAST")
        val creator = MessageUI::class.java.getField("CREATOR").get(null) as android.os.Parcelable.Creator<MessageUI>
        assertEquals(message, creator.createFromParcel(parcel))
        // Equality holds only if all six fields, including 7 and 42L, are written and read back in
        // the same order.
        assertEquals(ParticipantItem("u2", "Bo", "Ray", "https://x/a.png", 7, 42L), ParticipantItem.createFromParcel(parcel))
        parcel.recycle()
    }
}
