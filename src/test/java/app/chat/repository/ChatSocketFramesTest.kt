/*
 * Parses chat socket frames built the way the server sends them. The frame parser yields a type
 * and a raw body, and the body is then unwrapped with Gson through the response, monitor and body
 * layers down to the message or the read mark. The channel number tells which payload type the
 * body holds.
 */
package app.chat.repository

import com.branelor.api.provider.socket.models.Message
import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.google.gson.Gson
import messages.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import utils.toLongOrZero

/**
 * Frames of the chat socket as the server sends them: a pushed message on channel 1 and a read
 * mark on channel 2 are read down to the message and the read time.
 */
class ChatSocketFramesTest {
    private val gson = Gson()

    /**
     * The payload is passed through gson.toJson, so it arrives as a JSON string inside the body
     * and must be parsed a second time.
     */
    private fun push(chan: Int, payload: String): String =
        """{"id":"sub-1","type":"data","payload":{"data":{"monitorIDs":{"id":"t-1","chan":$chan,""" +
            """"body":{"payload":${gson.toJson(payload)}},"dropped":false}}}}"""

    @Test
    fun pushedMessageIsReadFromTheFrameBody() {
        val frame = Message.parse(push(1, """{"id":"m-1","chatThreadId":"t-1","content":"Hello"}"""))!!
        assertEquals(MessageType.PUSH_UPDATE, frame.type)

        val monitor = gson.fromJson(frame.body, MercuryResponseDTO::class.java).dataDTO!!.monitorIDs!!
        assertEquals(1, monitor.chan)
        // The payload is itself JSON text and is read again as a message DTO.
        val payload = gson.fromJson(monitor.body, BodyDTO::class.java).payload
        val message = gson.fromJson(payload, MessageDTO::class.java)
        assertEquals("m-1", message.id)
        assertEquals("Hello", message.content)
    }

    @Test
    fun readMarkCarriesTheReadTimeAsAnInstant() {
        val frame = Message.parse(
            push(2, """{"chatThreadId":"t-1","userId":"u-student-1","lastMessageReadAt":"2026-01-05T11:00:00Z"}""")
        )!!
        val monitor = gson.fromJson(frame.body, MercuryResponseDTO::class.java).dataDTO!!.monitorIDs!!
        val mark = gson.fromJson(gson.fromJson(monitor.body, BodyDTO::class.java).payload, LastMessageReadAtDTO::class.java)
        assertEquals("u-student-1", mark.userId)
        // The read time string becomes epoch milliseconds; 1767610800000 is that instant.
        assertEquals(1767610800000L, mark.lastMessageReadAt.toLongOrZero())
    }

    @Test
    fun controlFramesHaveNoBodyAndTextThatIsNotAFrameIsDropped() {
        assertEquals(MessageType.INITIAL_CONNECTION_ACK, Message.parse("""{"type":"connection_ack"}""")!!.type)
        // A keep-alive frame parses with a type but with a null body.
        assertNull(Message.parse("""{"type":"ka"}""")!!.body)
        // Text that is not JSON makes parse return null rather than throw.
        assertNull(Message.parse("not json"))
    }
}
