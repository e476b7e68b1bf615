/*
 * Exercises the chat message store on a fresh in-memory Room database for each test. The DAO
 * receives message entities built by the mapper and hands rows back through a flow, a paging
 * source and a key table. The shared builder gives every message the same thread and delivery id,
 * so tests that need distinct rows copy in their own delivery ids and times. Read marks are saved
 * per thread and user, and the seen-by-all flag is read back through the mapper after each mark.
 */
package app.chat.dao

import androidx.paging.PagingSource
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.chat.mapper.ChatMapper
import app.chat.model.ChatParticipantData
import app.chat.model.RemoteKeys
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.repository.local.MessagesListDB
import com.branelor.chat.provider.repository.remote.models.LastMessageReadAtDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A message stored for a thread is listed again with its author and attachments; the server's copy
 * of a message sent from here replaces the pending one; read marks make it seen by all.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDaoTest {
    private lateinit var db: MessagesListDB

    @Before
    fun open() {
        // Lets Room run the DAO's queries on the test thread without its main-thread check
        // rejecting them.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessagesListDB::class.java)
            .allowMainThreadQueries()
            .build()
    }

    /**
     * Closing after each test drops the in-memory data, so no test sees another's rows.
     */
    @After
    fun close() = db.close()

    private val author = ChatParticipantData(id = "u-teacher-1", userId = "u-teacher-1", firstName = "Jordan", lastName = "Lee")

    private fun message(status: Int, id: String) = Message(
        id = id,
        deliveryId = "d-1",
        chatThreadId = "t-1",
        createdAt = "2026-01-05T10:00:00Z",
        createdBy = author,
        status = status,
        content = "Homework is due Friday",
        messageAttachments = listOf(MessageAttachment(id = "a-1", fileName = "sheet.pdf", mimeType = "application/pdf", url = "http://x/sheet.pdf"))
    )

    @Test
    fun sentMessageIsStoredThenListedWithItsAuthor() = runBlocking {
        val dao = db.listDao()
        dao.insertThreadParticipant(ChatMapper.buildThreadParticipant("t-1", author, emptyList()))
        dao.insertMessage(ChatMapper.toMessageEntity(message(status = 1, id = "")))
        // The server's copy carries the same delivery id and replaces the pending row.
        dao.insertMessage(ChatMapper.toMessageEntity(message(status = 3, id = "m-1")))

        // Takes only the flow's first emission, which holds the rows present now.
        val listed = dao.getMessagesByThreadId("t-1").first().map { ChatMapper.toDomainMessage(it) }

        // One row, not two, shows that the second insert replaced the first by delivery id.
        assertEquals(1, listed.size)
        val stored = listed.single()
        assertEquals("m-1", stored.id)
        assertEquals(3, stored.status)
        assertEquals("Homework is due Friday", stored.content)
        assertEquals("Jordan", stored.createdBy.firstName)
        assertEquals(listOf("sheet.pdf"), stored.messageAttachments.map { it.fileName })
    }

    @Test
    fun messageIsSeenByAllOnceEveryOtherReaderReadPastIt() = runBlocking {
        val dao = db.listDao()
        dao.insertThreadParticipant(ChatMapper.buildThreadParticipant("t-1", author, emptyList()))
        dao.insertMessage(ChatMapper.toMessageEntity(message(status = 3, id = "m-1")))
        dao.saveLastReadAt(LastMessageReadAtDTO("t-1", "u-student-1", "2026-01-05T09:00:00Z"))
        // The only other reader's mark is earlier than the message's creation time, so the message
        // is not yet seen by all; the later mark below passes it.
        assertTrue(!ChatMapper.toDomainMessage(dao.getMessagesByThreadId("t-1").first().single()).messageSeenByAll)

        dao.saveLastReadAt(LastMessageReadAtDTO("t-1", "u-student-1", "2026-01-05T11:00:00Z"))
        assertTrue(ChatMapper.toDomainMessage(dao.getMessagesByThreadId("t-1").first().single()).messageSeenByAll)
    }

    @Test
    fun threadPagesListPendingMessagesFirstThenNewestFirst() = runBlocking {
        val dao = db.listDao()
        dao.insertThreadParticipant(ChatMapper.buildThreadParticipant("t-1", author, emptyList()))
        listOf("09", "10", "11").forEach { hour ->
            dao.insertMessage(ChatMapper.toMessageEntity(
                message(status = 3, id = "m-$hour").copy(deliveryId = "d-$hour", createdAt = "2026-01-05T$hour:00:00Z")
            ))
        }
        // The pending row gets the earliest creation time, so its first place on the page comes
        // from its status, not its time.
        dao.insertMessage(ChatMapper.toMessageEntity(message(status = 1, id = "").copy(deliveryId = "d-new", createdAt = "2026-01-05T08:00:00Z")))

        val source = MessagesPagingSource(dao, "t-1")
        // A null key starts at offset 0; with load size 2 the next key is 2, the offset of the
        // third row.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("d-new", "d-11"), first.data.map { it.message?.deliveryId })
        assertEquals(2, first.nextKey)
        val second = source.load(PagingSource.LoadParams.Append(2, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("d-10", "d-09"), second.data.map { it.message?.deliveryId })
        // The second page ends at the fourth and last row, so no key follows it.
        assertNull(second.nextKey)
        // A page that starts past the first row is preceded by just the rows before it.
        val middle = source.load(PagingSource.LoadParams.Refresh(1, 2, false)) as PagingSource.LoadResult.Page
        // The middle page starts at offset 1, so its previous key reaches back over only the
        // pending row, and a prepend asking for 2 returns just that one.
        val before = source.load(PagingSource.LoadParams.Prepend(middle.prevKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("d-new"), before.data.map { it.message?.deliveryId })
    }

    @Test
    fun pagingKeysAreKeptPerThreadUntilDeleted() = runBlocking {
        // Paging keys live in a separate DAO, keyed by thread id; after the delete the lookup
        // returns null, not an empty key.
        val keys = db.memberDao()
        keys.insertOrUpdateKey(RemoteKeys("t-1", "20", null))
        assertEquals("20", keys.getKeysByThreadId("t-1")?.nextKey)
        keys.deleteByThreadId("t-1")
        assertNull(keys.getKeysByThreadId("t-1"))
    }
}
