package app.chat.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.attachment.model.AttachmentUI
import com.branelor.chat.ui.models.AssociationUI
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ChatThreadBinding
import app.databinding3.ThreadItemBinding
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI

/**
 * The open thread's messages, newest first (the list is laid out reversed): the others' messages
 * on the received row (author's text and time), the user's own on the sent row. A plain stand-in
 * for [ChatMessageAdapter], whose rows name views the row bindings don't have yet.
 */
class ThreadMessagesAdapter(
    private val viewModel: MessagesThreadViewModel,
    private val onLongPress: (MessageUI) -> Unit = {},
) : PagingDataAdapter<MessageUI, ThreadMessagesAdapter.RowHolder>(MessageDiff) {

    class RowHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return OWN
        return if (item.createdBy.userId == viewModel.currentRoomsUser.value.userId) OWN else OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val inflater = LayoutInflater.from(parent.context)
        return RowHolder(
            if (viewType == OWN) ThreadItemBinding.inflate(inflater, parent, false)
            else ChatThreadBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = getItem(position)?.let(::withTranslation) ?: return
        // A long press offers the message's options (a failed one: retry or delete).
        holder.itemView.setOnLongClickListener { onLongPress(item); true }
        val translate = viewModel.selectedThreadLiveData.value?.translateMessages == true || item.id in translations
        // The message's audio attachments play in its row (ThreadAudio).
        (audio ?: ThreadAudio(holder.itemView.context).also { audio = it }).bind(holder.binding.root.requireViewById<RecyclerView>(R.id.leftList), item.messageAttachments)
        when (val binding = holder.binding) {
            // A message that failed to send says so (a long press offers retry or delete).
            is ThreadItemBinding -> {
                binding.nameText.text = (listOf(item.content.trim()) + item.messageAttachments.map { it.fileName } +
                    listOfNotNull(binding.root.context.getString(R.string.chat_message_not_sent).takeIf { item.status == 2 }))
                    .filter { it.isNotEmpty() }.joinToString("\n")
                linkRow(binding.nameText, item, own = true)
            }
            is ChatThreadBinding -> {
                binding.titleText.text = (listOf(item.getBody(translate)) + item.messageAttachments.map { it.fileName })
                    .filter { it.isNotEmpty() }.joinToString("\n")
                binding.titleText.contentDescription = binding.titleText.text
                binding.subject.text = item.createdBy.fullName
                linkRow(binding.titleText, item, own = false)
            }
        }
    }

    /** The player of the rows' audio attachments (made with the first row; stopped with the screen's view). */
    internal var audio: ThreadAudio? = null
        private set

    /** Translations asked for in this screen, by message id (the row shows them until the original is asked for). */
    private val translations = HashMap<String, String>()

    private fun withTranslation(item: MessageUI): MessageUI =
        translations[item.id]?.let { item.copy(contentTranslation = it, isTranslated = true) } ?: item

    /** Shows [content] as the translation of the message [messageId]. */
    fun setTranslatedText(messageId: String, content: String, context: Context) {
        translations[messageId] = content
        notifyRows(messageId)
    }

    /** Shows the message [messageId]'s own text again. */
    fun clearTranslatedTextByID(messageId: String) {
        if (translations.remove(messageId) != null) notifyRows(messageId)
    }

    /** Rebinds the rows that show (the message may show at another place than when it was asked for). */
    private fun notifyRows(messageId: String) {
        if (snapshot().any { it?.id == messageId }) notifyItemRangeChanged(0, itemCount)
    }

    /** A tapped file of a message (its options sheet). */
    var onAttachmentSelected: (MessageUI, AttachmentUI) -> Unit = { _, _ -> }

    /** The assignment a message of the user's is about, tapped (its turn-in screen). */
    var onAssignmentSelected: (MessageUI) -> Unit = {}

    /** Info tapped on a message of the user's (its details). */
    var onInfoSelected: (MessageUI) -> Unit = {}

    /** The user's sent messages tapped in the last three seconds: they show Info. */
    private val revealed = HashSet<String>()

    /**
     * Makes a row's parts work as the real rows' views do: each file name opens that file's
     * options; on the user's own message, its assignment's title opens the assignment, a tap on
     * a failed one offers retry or delete, and a tap on a sent one shows Info for three seconds.
     */
    private fun linkRow(view: TextView, item: MessageUI, own: Boolean) {
        val text = SpannableStringBuilder(view.text)
        item.messageAttachments.forEach { attachment ->
            val start = text.indexOf(attachment.fileName)
            if (attachment.fileName.isNotEmpty() && start >= 0) {
                text.setSpan(Link { onAttachmentSelected(item, attachment) }, start, start + attachment.fileName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val assignment = item.associationUI as? AssociationUI.AssignmentUI
        if (own && assignment != null && assignment.id.isNotEmpty()) {
            if (text.isNotEmpty()) text.append("\n")
            val start = text.length
            text.append(assignment.title.ifEmpty { view.context.getString(R.string.message_details_assignment) })
            text.setSpan(Link { onAssignmentSelected(item) }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (own && item.id in revealed) {
            if (text.isNotEmpty()) text.append("\n")
            val start = text.length
            text.append(view.context.getString(R.string.message_details_info))
            text.setSpan(Link { onInfoSelected(item) }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setOnLongClickListener { onLongPress(item); true }
        view.setOnClickListener {
            when {
                !own -> {}
                item.status == 2 -> onLongPress(item)
                item.status != 1 && item.id.isNotEmpty() && revealed.add(item.id) -> {
                    notifyRows(item.id)
                    view.postDelayed({ if (revealed.remove(item.id)) notifyRows(item.id) }, 3000L)
                }
            }
        }
    }

    private class Link(private val action: () -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = action()
    }

    private object MessageDiff : DiffUtil.ItemCallback<MessageUI>() {
        override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) =
            oldItem.deliveryId.ifEmpty { oldItem.id } == newItem.deliveryId.ifEmpty { newItem.id }

        override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
    }

    private companion object {
        const val OTHER = 0
        const val OWN = 1
    }
}
