/*
 * Each test starts an `AppHost` over the seeded chat server, opens Math 5's Messages list with the
 * shared helper and then acts through the host's text commands ("click", "type", "pick", "push",
 * "message"). A test waits by polling the view tree between short `settle` calls and reads the
 * screen as the host's text dump. It checks the server's JSON store directly, reading the store
 * under `server.lock` where a test does so. The prepare hook of the list helper changes seeded
 * data after start and before sign-in, so the app first fetches the changed data. Other tests edit
 * the store after the list has loaded, which only affects later fetches.
 */
package com.branelor.chat.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatMessageAdapter
import app.chat.adapter.MessageViewHolder
import app.chat.adapter.MessageViewHolder2
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * A guardian who opens a thread of the class's Messages list reads its messages from the server
 * (the others' and the own ones); once read, the thread's messages come from the local store even
 * when the server can't be reached. A text typed in the sender box is sent to the thread; the send
 * icon does nothing while the field is empty. The list shows each thread's unread count; a new chat
 * offers the class's staff, opens the thread of the chosen people or creates it with the first
 * message (nothing is sent while nobody is chosen); a message that arrives over the chat socket
 * shows in the open thread, which is marked read. A file picked on the device through the attachments
 * sheet is uploaded and sent with the next message; a file type the app doesn't send is refused.
 * A row that showed a broadcast shows the next plain message on the card's own background.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppSession.SCREEN)
class MessagesThreadTest {

    /** Lets the app run until a view shows [text] (the server answers on other threads), at most 10 s. */
    private fun AppHost.waitFor(text: String) {
        // The view tree is walked depth-first; a `TextView` counts only while shown and when its
        // whole text equals `text`, so a text that merely contains it is no match.
        fun View.shows(): Boolean = (this is TextView && isShown && this.text.toString() == text) ||
            (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows() })
        // 50 rounds of 200 ms give about 10 s; on time-out the helper returns without failing, so
        // the assertion that follows reports the miss.
        repeat(50) { if (activity.window.decorView.shows()) return; settle(200) }
    }

    /** Signs the seeded guardian in to Rooms and opens Math 5's Messages list. */
    private fun AppHost.openMathMessages() {
        // The helper signs the guardian in to Rooms and taps through the menu to Math 5's
        // Messages.
        openMathMessagesList()
        // The thread title showing marks the list as loaded, and most tests start from there.
        waitFor("Alex - math progress")
    }

    @Test
    fun openingAThreadShowsItsMessages() {
        AppHost(File("target/test-screens/messages-thread"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            // The dump, saved under the given name, lists views with their ids and quoted texts,
            // which the assertions search.
            val thread = host.show("thread")
            assertTrue(thread, thread.contains("Hi! How is Alex doing with fractions?"))
            assertTrue(thread, thread.contains("Much better this week. He finished the practice set."))
            assertTrue(thread, thread.contains("Jordan Lee"))
            // The header names the thread; a new chat's title and chips don't show over it.
            assertTrue(thread, thread.contains("#headerText \"Alex - math progress\"") && !thread.contains("New message"))
        }
    }

    /** A thread whose translation the server suggests offers it once open; the offer's action turns it on for the user. */
    @Test
    fun aThreadTheServerSuggestsTranslatingOffersIt() {
        AppHost(File("target/test-screens/messages-thread-translate-banner"), PrintStream(ByteArrayOutputStream())).use { host ->
            fun translates() = synchronized(host.server.lock) {
                // The thread's `translate` object is keyed by user id; a missing object or entry
                // counts as not translating.
                host.server.store.need("chatThreads", "thread-1").getAsJsonObject("translate")?.get("u-guardian-1")?.asBoolean ?: false
            }
            host.openMathMessagesList {
                // Set from the prepare hook, the flag is already on the thread when the app first
                // fetches it, so the banner shows on open.
                synchronized(host.server.lock) { host.server.store.need("chatThreads", "thread-1").addProperty("showTranslateBanner", true) }
            }
            host.waitFor("Alex - math progress")
            host.run("click Alex - math progress")
            host.waitFor("Translate messages automatically")
            // The snackbar's action fades in after its text.
            host.settle(600)
            // Nothing is switched on by just showing the offer.
            assertFalse(translates())
            val shown = host.show("offer")
            host.run("click Translate")
            // Polls for up to about 10 s: the loop keeps running but settles only while the server
            // has not yet recorded the choice.
            repeat(50) { if (!translates()) host.settle(200) }
            // The dump taken before the tap is the message printed if the flag never turns true.
            assertTrue(shown, translates())
        }
    }

    /** A row that showed a broadcast, bound again to a plain message, gets the card's own background back. */
    @Test
    fun aRowThatShowedABroadcastShowsAPlainMessageOnTheCardsOwnBackground() {
        AppHost(File("target/test-screens/messages-thread-broadcast"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessagesList {
                synchronized(host.server.lock) {
                    // Both are marked as broadcasts before the app fetches the thread, so the
                    // adapter holds broadcast and plain messages of both authors.
                    listOf("msg-1", "msg-2").forEach { host.server.store.need("messages", it).addProperty("messageType", "MESSAGE_TYPE_BROADCAST") }
                }
            }
            host.waitFor("Alex - math progress")
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            // The message list is the RecyclerView whose adapter is a `ChatMessageAdapter`;
            // `first` throws if the thread is not on screen.
            val list = host.activity.window.decorView.allViews.filterIsInstance<RecyclerView>().first { it.adapter is ChatMessageAdapter }
            val adapter = list.adapter as ChatMessageAdapter
            // Maps a message id to its position in the adapter's current snapshot.
            fun at(id: String) = adapter.snapshot().indexOfFirst { it?.id == id }
            // The others' rows (type 0) and the own ones (type 1): a broadcast, then a plain message.
            listOf(0 to listOf("msg-2", "msg-3"), 1 to listOf("msg-1", "msg-7")).forEach { (type, ids) ->
                val holder = adapter.onCreateViewHolder(list, type)
                // View type 0 gives a `MessageViewHolder` and type 1 a `MessageViewHolder2`; both
                // keep a `cardContainer`, and the cast throws on any other holder.
                val card = if (holder is MessageViewHolder) holder.binding.cardContainer else (holder as MessageViewHolder2).binding.cardContainer
                // The background as inflated, before any bind, is the card's own.
                val own = card.background
                adapter.onBindViewHolder(holder, at(ids[0]))
                // Binding a broadcast swaps in another drawable.
                assertNotSame(own, card.background)
                adapter.onBindViewHolder(holder, at(ids[1]))
                // Rebinding the same holder to a plain message must restore the very same drawable
                // instance, checked by identity rather than equality.
                assertSame(own, card.background)
            }
        }
    }

    @Test
    fun aThreadReadOnceShowsItsMessagesWithoutTheServer() {
        AppHost(File("target/test-screens/messages-thread-offline"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            // The thread has been fetched once before the server goes down, so the second open can
            // only be served from the local store.
            host.run("back")
            host.waitFor("Alex - math progress")
            // Any further request to the server fails from here on.
            host.server.shutdown()
            host.run("click Alex - math progress")
            // There is no reply to wait for, so a fixed settle gives the local read time to show.
            host.settle(1500)
            val thread = host.show("thread offline")
            assertTrue(thread, thread.contains("Here is the next worksheet.") && thread.contains("Hi! How is Alex doing with fractions?"))
        }
    }

    @Test
    fun aTypedTextIsSentToTheThreadAndAnEmptyFieldSendsNothing() {
        AppHost(File("target/test-screens/messages-thread-send"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            // The lambda reads the store's message count afresh on each call.
            val stored = { host.server.store.list("messages").size() }
            val before = stored()
            // The field is still empty here: the send icon must add no message.
            host.run("click text_input_end_icon")
            host.settle(1000)
            // The count taken before the empty send must not change.
            assertEquals(before, stored())

            host.run("type sender_box_text_field Thanks, we will practise at home.")
            host.run("click text_input_end_icon")
            host.waitFor("Thanks, we will practise at home.")
            host.settle(1000)
            // The text is sent exactly once, as one new message.
            assertEquals(before + 1, stored())
            // The store appends, so the last entry is the message just sent.
            val sent = host.server.store.list("messages").last().asJsonObject
            assertEquals("thread-1", sent.get("chatThreadId").asString)
            assertEquals("Thanks, we will practise at home.", sent.get("content").asString)
            val thread = host.show("sent")
            // After the send the field shows as an empty quoted text in the dump.
            assertTrue(thread, thread.contains("Thanks, we will practise at home.") && thread.contains("#sender_box_text_field \"\""))
        }
    }

    @Test
    fun twoSendsInARowLeaveEachMessageOnceWithItsFileAndItsAssignment() {
        AppHost(File("target/test-screens/messages-thread-two-sends"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            // Each send waits for its row and then settles, so the first message's reply arrives
            // before the second is typed.
            listOf("Is the quiz on Monday or Tuesday?", "And is it open book?").forEach { text ->
                host.run("type sender_box_text_field $text")
                host.run("click text_input_end_icon")
                host.waitFor(text)
                host.settle(1500)
            }
            // `single()` fails if the child fragment managers hold no `MessagesThreadFragment` or
            // more than one.
            val fragment = (host.activity as MainActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MessagesThreadFragment>().single()
            // Newest first: each message once, the file with its message, the assignment card with its.
            val rows = fragment.messagesThreadAdapter.snapshot().items
            // The adapter's items run newest first: two sends must give two new rows in front of
            // the seeded four and no duplicates.
            assertEquals(
                listOf("And is it open book?", "Is the quiz on Monday or Tuesday?", "Here is the next worksheet.",
                    "Much better this week. He finished the practice set.", "Alex has a question about this one.",
                    "Hi! How is Alex doing with fractions?"),
                rows.map { it.content }
            )
            // The third row is "Here is the next worksheet.", and its single attachment must stay
            // on it after the new rows are added.
            assertEquals(listOf("worksheet-4.pdf"), rows[2].messageAttachments.map { it.fileName })
            val thread = host.show("two sends")
            listOf("And is it open book?", "Is the quiz on Monday or Tuesday?", "Here is the next worksheet.", "worksheet-4.pdf",
                "Much better this week. He finished the practice set.", "View assignment").forEach {
                // Splitting on the quoted text gives one more piece than it occurs; for example, a
                // text shown twice gives three pieces and a count of 2, where 1 is expected.
                assertEquals(thread, 1, thread.split("\"$it\"").size - 1)
            }
        }
    }

    @Test
    fun aMessagePushWhileSignedInOpensItsThread() {
        AppHost(File("target/test-screens/messages-push"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            // The same password sign-in as other tests; scrolling the WebView enables Accept on
            // the terms screen, and the waits let the server reply.
            listOf("click branelorSwitch", "click Password", "type email dana.rivera@parents.example",
                "type password maple123", "click loginButton", "wait 2000", "scroll webView", "click Accept", "wait 2000").forEach { host.run(it) }
            // The push carries the class, the thread and the ward, and must lead straight to that
            // thread.
            host.run("""push message {"class_id":"class-math-5","chat_thread_id":"thread-1","resource_id":"thread-1","wards_ids":["u-student-1"]}""")
            host.waitFor("Here is the next worksheet.")
            val thread = host.show("thread")
            assertTrue(thread, thread.contains("Much better this week. He finished the practice set."))
        }
    }

    @Test
    fun theListShowsEachThreadsUnreadCount() {
        AppHost(File("target/test-screens/messages-unread"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            // The badge's text "2" is matched as a whole text.
            host.waitFor("2")
            val math = host.show("math")
            assertTrue(math, math.contains("BadgeView \"2\"") && math.contains("Here is the next worksheet."))
            // Read, the thread loses its count when the list shows again.
            host.run("click Alex - math progress")
            host.waitFor("Much better this week. He finished the practice set.")
            host.run("back")
            host.waitFor("Alex - math progress")
            // The extra settle lets the list's refreshed counts arrive before the dump is taken.
            host.settle(1500)
            val read = host.show("math read")
            // No `BadgeView` at all shows once the only unread thread has been read.
            assertTrue(read, read.contains("Alex - math progress") && !read.contains("BadgeView"))
            // The menu switches to the other ward, Sam, and his class Science 7, whose thread must
            // show without a badge.
            listOf("click menuButton", "wait 1000", "click Sam Rivera", "click schoolDistrict", "click Science 7", "wait 1000")
                .forEach { host.run(it) }
            host.waitFor("Messages")
            host.run("click Messages")
            host.waitFor("Sam - science fair")
            val science = host.show("science")
            assertTrue(science, science.contains("Yes, a tri-fold board works best.") && !science.contains("BadgeView"))
        }
    }

    @Test
    fun aNewChatOpensTheThreadOfTheChosenRecipientAndSendsNothingToNobody() {
        AppHost(File("target/test-screens/messages-new-chat"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click New message")
            host.waitFor("Jordan Lee")
            val form = host.show("new chat")
            // A guardian may write to the class's staff only: the student isn't offered.
            assertTrue(form, form.contains("New message") && !form.contains("Alex Rivera"))
            val stored = { host.server.store.list("messages").size() }
            val before = stored()
            host.run("type sender_box_text_field Hello?")
            host.run("click text_input_end_icon")
            host.settle(1500)
            // With nobody chosen, the send stores nothing.
            assertEquals(before, stored())

            // Choosing a teacher who already shares a thread with the guardian opens that thread
            // with its messages.
            host.run("click Jordan Lee")
            host.waitFor("Here is the next worksheet.")
            host.run("type sender_box_text_field Can we meet on Friday?")
            host.run("click text_input_end_icon")
            host.waitFor("Can we meet on Friday?")
            host.settle(1000)
            assertEquals(before + 1, stored())
            // The message goes to the existing thread-1.
            assertEquals("thread-1", host.server.store.list("messages").last().asJsonObject.get("chatThreadId").asString)
            // Three threads stand in the store after the send.
            assertEquals(3, host.server.store.list("chatThreads").size())
        }
    }

    @Test
    fun aChipTakenOffGivesItsRecipientUpAndTheNewChatComesBack() {
        AppHost(File("target/test-screens/messages-chip-off"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click New message")
            host.waitFor("Jordan Lee")
            host.run("click Jordan Lee")
            host.waitFor("Here is the next worksheet.")
            // The chip group holds one chip per chosen recipient.
            val chips = host.activity.findViewById<com.google.android.material.chip.ChipGroup>(com.branelor.app.R.id.chipGroup)!!
            assertEquals(1, chips.childCount)
            (chips.getChildAt(0) as com.google.android.material.chip.Chip).performCloseIconClick()
            host.waitFor("New message")
            val form = host.show("chip off")
            // With the chip gone, the new chat's title shows again.
            assertEquals(0, chips.childCount)
            // Nobody is chosen: the recipients show again in place of the thread.
            assertTrue(form, form.contains("Jordan Lee") && !form.contains("Here is the next worksheet."))
            // Chosen again, the recipient gets one message a send.
            val before = host.server.store.list("messages").size()
            host.run("click Jordan Lee")
            host.waitFor("Here is the next worksheet.")
            host.run("type sender_box_text_field Can we meet on Friday?")
            host.run("click text_input_end_icon")
            host.waitFor("Can we meet on Friday?")
            host.settle(1000)
            // Exactly one message is stored for the one send after choosing the recipient again.
            assertEquals(before + 1, host.server.store.list("messages").size())
        }
    }

    @Test
    fun aNewChatWithSomeoneWithoutAThreadCreatesItWithTheFirstMessage() {
        AppHost(File("target/test-screens/messages-new-thread"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            // The guardian has no thread with the teacher yet.
            synchronized(host.server.lock) {
                val threads = host.server.store.list("chatThreads")
                // The removal runs under the server's lock because the server thread reads the
                // same list; `first` throws if thread-1 is not there.
                threads.remove((0 until threads.size()).first { threads[it].asJsonObject.get("id").asString == "thread-1" })
            }
            host.run("click New message")
            host.waitFor("Jordan Lee")
            host.run("click Jordan Lee")
            // There is no existing thread to show, so a fixed settle stands in for a wait on its
            // messages.
            host.settle(1500)
            host.run("type sender_box_text_field Hello, I am Alex's parent.")
            host.run("click text_input_end_icon")
            host.waitFor("Hello, I am Alex's parent.")
            // The thread is created and opened first; the message follows half a second later.
            val sentYet = { synchronized(host.server.lock) { host.server.store.list("messages").any { it.asJsonObject.get("content")?.asString == "Hello, I am Alex's parent." } } }
            // Polls for up to about 10 s until the server holds the message, because it is sent
            // after the thread is created.
            repeat(50) { if (!sentYet()) host.settle(200) }
            // The store appends, so the last thread is the one the first message created.
            val created = host.server.store.list("chatThreads").last().asJsonObject
            assertEquals(setOf("u-teacher-1", "u-guardian-1"), created.getAsJsonArray("participants").map { it.asString }.toSet())
            assertEquals("class-math-5", created.get("classId").asString)
            val sent = host.server.store.list("messages").last().asJsonObject
            assertEquals(created.get("id").asString, sent.get("chatThreadId").asString)
            assertEquals("Hello, I am Alex's parent.", sent.get("content").asString)
            // Back on the list, the new thread shows with its message.
            host.run("back")
            // On the list the new thread is titled "Jordan", the teacher's first name.
            host.waitFor("Jordan")
            val list = host.show("list")
            assertTrue(list, list.contains("#chatTitle \"Jordan\"") && list.contains("Hello, I am Alex's parent."))
        }
    }

    @Test
    fun aLiveMessageShowsInTheOpenThreadWhichIsMarkedRead() {
        AppHost(File("target/test-screens/messages-live"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            // The open thread listens on the chat socket (new messages of thread-1 on channel 1).
            val listening = { host.server.sockets.sessions.any { s -> s.chatSubs.values.any { ("thread-1" to 1) in it } } }
            // Polls for up to 150 rounds, about 30 s, because the socket subscribes only after the
            // thread has loaded.
            repeat(150) { if (!listening()) host.settle(200) }
            assertTrue(listening())
            // The host writes as the teacher into thread-1, which reaches the app over the socket.
            host.run("message jordan.lee@staff.example thread-1 See you on Friday at four.")
            host.waitFor("See you on Friday at four.")
            val thread = host.show("live")
            assertTrue(thread, thread.contains("See you on Friday at four."))
            val unread = {
                synchronized(host.server.lock) {
                    // The unread count is read from the thread as the server presents it to the
                    // guardian.
                    host.server.store.threadDto(host.server.store.need("chatThreads", "thread-1"), "u-guardian-1")
                        .get("unreadMessagesCount").asInt
                }
            }
            // Polls for up to about 5 s until the open thread has marked the new message read.
            repeat(25) { if (unread() != 0) host.settle(200) }
            assertEquals(0, unread())
        }
    }

    @Test
    fun aPickedFileIsSentWithTheMessageAndAnUnsupportedOneIsRefused() {
        AppHost(File("target/test-screens/messages-attachment"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            val attachments = { host.server.store.list("attachments").size() }
            val before = attachments()
            // A file with an extension the app does not send is written first, creating its folder
            // if needed.
            val odd = File("target/test-screens/notes.xyz").apply { parentFile.mkdirs(); writeText("notes") }
            host.run("click gallery_button")
            host.run("click Files")
            // The host hands this path to the picker as the user's choice.
            host.run("pick ${odd.path}")
            host.waitFor("This file type is not supported")
            // A refused file makes no upload.
            assertEquals(before, attachments())
            // The sheet closes itself after the message.
            repeat(50) { if (android.view.WindowManagerGlobal.getInstance().viewRootNames.size > 1) host.settle(200) }

            host.run("click gallery_button")
            host.run("click Files")
            host.run("pick stubs/data/static/docs/handbook.pdf")
            // The upload starts as soon as the file is picked, before any message is sent.
            repeat(50) { if (attachments() == before) host.settle(200) }
            // Back closes the attachments sheet; the picked file then shows in the sender box.
            host.run("back")
            host.waitFor("handbook.pdf")
            assertEquals(before + 1, attachments())
            host.run("type sender_box_text_field Here is the signed handbook.")
            host.run("click text_input_end_icon")
            host.waitFor("Here is the signed handbook.")
            host.waitFor("handbook.pdf")
            host.settle(1000)
            val sent = host.server.store.list("messages").last().asJsonObject
            assertEquals("Here is the signed handbook.", sent.get("content").asString)
            // `single()` checks that exactly one attachment went with the message.
            val attached = sent.getAsJsonArray("attachments").single().asJsonObject
            assertEquals("handbook.pdf", attached.get("fileName").asString)
            assertEquals("application/pdf", attached.get("mimeType").asString)
            // The server keeps the uploaded file under `uploads`, keyed by the attachment's id.
            assertTrue(host.server.store.root.getAsJsonObject("uploads").has(attached.get("id").asString))
            val thread = host.show("sent")
            // After the send the sender box no longer shows a files section.
            assertTrue(thread, !thread.contains("#sender_box_files"))
        }
    }

    @Test
    fun aFileTakenOutOfTheNextMessageIsNotSentWithIt() {
        AppHost(File("target/test-screens/messages-attachment-removed"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.openMathMessages()
            host.run("click Alex - math progress")
            host.waitFor("Here is the next worksheet.")
            host.run("click gallery_button")
            host.run("click Files")
            host.run("pick stubs/data/static/docs/handbook.pdf")
            host.settle(1500)
            host.run("back")
            host.waitFor("handbook.pdf")
            // The file's row in the sender box takes it out of the next message.
            host.run("row handbook.pdf -> Remove")
            host.settle(500)
            // The file's quoted name is gone from the dump.
            assertFalse(host.show("removed").contains("\"handbook.pdf\""))
            host.run("type sender_box_text_field No file after all.")
            host.run("click text_input_end_icon")
            host.waitFor("No file after all.")
            host.settle(1000)
            val sent = host.server.store.list("messages").last().asJsonObject
            assertEquals("No file after all.", sent.get("content").asString)
            // A message stored without an `attachments` array counts as having none.
            assertEquals(0, sent.getAsJsonArray("attachments")?.size() ?: 0)
        }
    }
}
