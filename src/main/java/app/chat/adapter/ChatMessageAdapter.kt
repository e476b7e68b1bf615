/*
 * Binds a paged list of chat messages into rows built from five layouts. The layout for each row
 * depends on whether the item is a separator, whether its author's user id matches the current
 * user in the view model's UI state, and whether the item is visible. onCreateViewHolder inflates
 * the binding for that view type. onBindViewHolder then fills it from the item, reads thread state
 * such as translation and group chat from the view model, and sends taps to the
 * onMessageOptionsClicked callback. Message rows with attachments get a nested
 * MessagesThreadAdapter built from the same listener and audio objects this adapter receives.
 * setTranslatedText swaps in a changed copy of one item found by id, and clearTranslatedTextByID
 * passes the id to reset.
 */
package app.chat.adapter

import android.content.Context
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.audio.player.AudioPlayer
import app.chat.messages.MessageGravity
import app.chat.messages.MessagesThreadAdapter
import app.chat.messages.SpacingItemDecoration
import app.chat.model.MessageType
import app.chat.thread.ThreadCallback
import app.databinding3.BaseBinding
import app.databinding3.ChatThreadBinding
import app.databinding3.FabBinding
import app.databinding3.ScrollToBottomBinding
import app.databinding3.ThreadItemBinding
import app.extensions.isTrue
import app.flags.RoomsFeatureFlags
import app.media.attachments.AttachmentListener
import app.paging.FormsListAdapter
import app.adapters.diff.ItemDiffCallback
import app.rooms.model.RoomsUser
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.util.DrawableUtils
import app.util.Preconditions
import app.ui2.resolveThemeColor

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.AssociationUI
import com.branelor.chat.ui.models.MessageUI
import app.ui2.loadInitialsImage
import com.google.android.gms.internal.measurement.PlayingAudio

import livefeed.LivefeedViewHolder

/**
 * The constructor values are reached from bound rows through holder.host or holder.adapter. The
 * view model, listener, player and audio holder are passed on to each nested attachment adapter.
 */
class ChatMessageAdapter(
    val viewModel: MessagesThreadViewModel,
    val listener: AttachmentListener,
    val onMessageOptionsClicked: ThreadCallback,
    val playerAdapter: AudioPlayer,
    val audioHolder: PlayingAudio
) : FormsListAdapter(DIFF_CALLBACK) {
    // 0: other user's message, 1: own message, 3/4: hidden message of other user / own, 5: separator
    override fun getItemViewType(position: Int): Int {
        // A null item falls to type 1, so it gets the own-message layout. The matching bind branch
        // checks for null and leaves such a row unfilled.
        val item = getItem(position)
        return when {
            item == null -> 1
            // The separator check comes first, so a separator is type 5 whoever wrote it. Author
            // and visibility are compared only for real messages.
            item.messageType == MessageType.MESSAGE_TYPE_SEPARATOR -> 5
            // The current user's value is cast with a non-null cast, so a null value or a value
            // that is not a RoomsUser throws here instead of choosing a type.
            item.createdBy.userId == (viewModel.getUiState().currentUser.value as RoomsUser).userId -> {
                // For an own message, visibility picks the type: a visible one gives 1 and a
                // hidden one gives 4.
                if (item.isVisible) {
                    1
                } else {
                    4
                }
            }
            else -> if (item.isVisible) {
                0
            } else {
                3
            }
        }
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): ViewHolder {
        // Each view type returned by getItemViewType maps to one holder class. For example, a
        // visible own message gives 1, which becomes MessageViewHolder2 over ThreadItemBinding.
        // Each binding is inflated with attachToParent false because RecyclerView attaches the row
        // itself.
        return when (viewType) {
            0 -> MessageViewHolder(
                this, ChatThreadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
            else -> when (viewType) {
                1 -> MessageViewHolder2(
                    this, ThreadItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
                3 -> HeaderViewHolder(
                    FabBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
                4 -> FooterViewHolder(
                    ScrollToBottomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
                // The separator row passes only the inflated root view to its holder, not the
                // binding.
                5 -> LivefeedViewHolder(
                    BaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    ).root
                )
                else -> throw IllegalStateException()
            }
        }
    }

    /**
     * Dispatches on the holder's class. Each branch fetches the item for the position itself and
     * does nothing when it is null.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item: MessageUI?

        when(holder) {
            is MessageViewHolder -> {
                item = getItem(position)
                if(item != null) {
                    // Fills a row for another user's message, starting with the avatar, which
                    // loadInitialsImage builds from the author's avatar URL and full name.
                    with(holder.binding) {

                        ivAvatar.contentDescription = item.createdBy.fullName

                        ivAvatar.loadInitialsImage(
                            item.createdBy.avatarUrl,
                            item.createdBy.fullName,
                        )

                        countText.text = item.createdBy.fullName
                        countText.contentDescription = item.createdBy.fullName

                        // The attribution view is shown only for items marked translated, such as
                        // those updated by setTranslatedText.
                        googleAttribution.isVisible = item.isTranslated

                        rvAttachments.isVisible = item.messageAttachments.isNotEmpty()

                        // The thread's translateMessages flag may be null along with the selected
                        // state. It goes through isTrue before getBody chooses which text to
                        // return.
                        titleText.text =
                            item.getBody(holder.host.viewModel.selectedThreadState.value?.translateMessages.isTrue())

                        // The description copies whatever text getBody returned, so screen readers
                        // read the same body that is displayed.
                        titleText.contentDescription = titleText.text

                        broadcastIndicator.isVisible = item.messageType == MessageType.MESSAGE_TYPE_BROADCAST
                        broadcastIndicatorImage.isVisible = item.messageType == MessageType.MESSAGE_TYPE_BROADCAST

                        // The time stays hidden, but its text and description are still refreshed
                        // for this item.
                        timeAgo.isVisible = false
                        timeAgo.text = item.createdAt
                        timeAgo.contentDescription = item.createdAt
                        broadcastDivider.isVisible = false

                        optionsButton.isVisible = false
                        // The listener captures this bind's item and is set again on every bind,
                        // so a recycled row never reports the message it showed before.
                        optionsButton.setOnClickListener {
                            holder.host.onMessageOptionsClicked(
                                MessagesThreadCallback.AttachmentActionsClicked(
                                    item
                                )
                            )
                        }
                        // The next item is looked up only when one exists. The check against
                        // snapshot().size() keeps the lookup at position + 1 in range.
                        if (holder.position() + 1 < holder.host.snapshot().size()) {
                            // In a group chat the avatar is shown only when the next item has a
                            // different author. For example, two messages in a row from the same
                            // user make the first one INVISIBLE, which keeps its space so the
                            // bubbles stay aligned. Outside group chats the avatar is removed with
                            // GONE.
                            ivAvatar.visibility =
                                if (holder.host.viewModel.selectedThreadState.value?.isGroupChat.isTrue()) {
                                    val next =
                                        holder.host.getItem(holder.position() + 1)?.createdBy?.userId
                                    if (next != item.createdBy.userId) {
                                        View.VISIBLE
                                    } else {
                                        View.INVISIBLE
                                    }
                                } else {
                                    View.GONE
                                }
                        } else {
                            // With no next item to compare against, a group chat always shows the
                            // avatar.
                            ivAvatar.visibility =
                                if (holder.host.viewModel.selectedThreadState.value?.isGroupChat.isTrue()) View.VISIBLE else View.GONE
                        }
                        if (item.messageAttachments.isNotEmpty()) {
                            // A fresh attachment adapter is built on every bind with START gravity
                            // for other users' messages. The spacing decoration is added only when
                            // none is present, so rebinding a recycled row does not stack extra
                            // spacing.
                            val spacingDecoration = SpacingItemDecoration()
                            val attachmentAdapter = MessagesThreadAdapter(
                                holder.host.viewModel,
                                item,
                                MessageGravity.START,
                                holder.host.listener,
                                holder.host.playerAdapter,
                                holder.host.audioHolder
                            )
                            with(rvAttachments) {
                                if (itemDecorationCount == 0) addItemDecoration(spacingDecoration)
                                adapter = attachmentAdapter
                            }
                            // The list is submitted after the adapter is attached to
                            // rvAttachments.
                            attachmentAdapter.submitList(item.messageAttachments)
                        }

                        // The theme attribute is resolved with resolveRefs true, so
                        // typedValue.data holds the final value. The default-message branch below
                        // uses it as the card colour.
                        val typedValue = TypedValue()
                        root.context.theme.resolveAttribute(
                            2130968887,
                            typedValue, true
                        )
                        // Content is trimmed first, so a message of only spaces hides the card and
                        // leaves just its attachments.
                        cardContainer.isVisible = item.content.trim().isNotEmpty()
                        // Only default and broadcast types, or an item with a note association,
                        // are styled here. Other types match neither branch, so the card's
                        // background and colour are left as they are.
                        when {
                            item.messageType == MessageType.MESSAGE_TYPE_DEFAULT -> {
                                cardContainer.background = holder.cardBackground
                                cardContainer.setCardBackgroundColor(typedValue.data)
                            }
                            // Broadcasts and note associations share one fixed colour and a
                            // background loaded through DrawableUtils. Setting background after
                            // the colour applies the loaded drawable over it.
                            item.messageType == MessageType.MESSAGE_TYPE_BROADCAST || item.associationUI is AssociationUI.PbisNoteUI -> {
                                cardContainer.setCardBackgroundColor(
                                    cardContainer.context.getColor(
                                        2131100468
                                    )
                                )
                                cardContainer.background = DrawableUtils.loadBackground(
                                    cardContainer.context,
                                    2131230919
                                )
                            }
                        }

                    // The inner card is shown only for a note association, and in that case the
                    // note's text is written into timeText.
                    innerCard.isVisible = when (item.associationUI) {
                        is AssociationUI.PbisNoteUI -> {
                            innerCard.setCardBackgroundColor(
                                innerCard.context.getColor(
                                    2131100468
                                )
                            )
                            timeText.text = (item.associationUI as AssociationUI.PbisNoteUI).note
                            true
                        }
                        else -> false
                    }

                        // The flag icon needs both the item's flag and flagDetails' decision for
                        // the current user's id, so a flagged message can still hide it from some
                        // users.
                        ivFlaggedIcon.isVisible =
                            item.isFlagged && item.flagDetails.isFlagVisible((holder.host.viewModel.getUiState().currentUser.value as RoomsUser).userId)

                        // When flagDetails lets the current user see the resolution, bodyText
                        // formats a string resource with the resolvedAt date and time from
                        // Preconditions. Otherwise it is hidden.
                        if (item.flagDetails.isResolutionVisible((holder.host.viewModel.getUiState().currentUser.value as RoomsUser).userId)) {
                            this.bodyText.isVisible = true
                            bodyText.text =
                                String.format(
                                    this.root.context.getString(2132017505),
                                    Preconditions.formatDate(item.flagDetails.resolvedAt), Preconditions.formatTime(item.flagDetails.resolvedAt)
                                )
                        } else {
                            this.bodyText.isVisible = false
                        }
                    }
                }
            }
            is MessageViewHolder2 -> {
                item = getItem(position)
                if(item != null) {
                    // The seen-receipts flag is read once per bind, used for the status icon, and
                    // handed to ThreadClickListener. The cast requires flagManager to be a
                    // RoomsFeatureFlags.
                    val featureFlagSeenReceiptEnabled = (holder.adapter.viewModel.flagManager as RoomsFeatureFlags).getSeenReceiptsFlag()

                    holder.binding.nameText.text = item.content.trim()
                    // With the flag off, the status icon is not touched, so it keeps whatever
                    // state the layout or an earlier bind gave it.
                    if (featureFlagSeenReceiptEnabled) {
                        holder.binding.statusIcon.apply {
                            // markAsRead chooses between two backgrounds, and only the row at
                            // holder position 0 shows the icon.
                            if (item.markAsRead) {
                                setBackgroundResource(2131231202)
                            } else {
                                setBackgroundResource(2131231206)
                            }
                            visibility =
                                if (holder.position() == 0) View.VISIBLE else View.GONE
                        }
                    }


                    holder.binding.ivMessageFailed.apply {
                        // The delayed transition must start before the visibility change below, so
                        // that ChangeBounds animates the layout shift that showing or hiding the
                        // icon causes in its parent.
                        TransitionManager.beginDelayedTransition(
                            parent as ViewGroup,
                            ChangeBounds()
                        )
                        // Only status 2 shows the failed icon. Any other status removes it with
                        // GONE.
                        visibility = if (item.status == 2) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }


                    with(holder.binding.timeAgo) {
                        // As with the status icon, the time is shown only on the row at position
                        // 0.
                        isVisible = holder.position() == 0
                        contentDescription = item.createdAt
                        text = item.createdAt
                    }

                    val host = holder.adapter
                    holder.binding.optionsButton.apply {
                        // The options button appears only for an assignment association with a
                        // non-empty id. For example, an empty id hides it even though the listener
                        // is still set.
                        when (item.associationUI) {
                            is AssociationUI.AssignmentUI -> {
                                isVisible = (item.associationUI as AssociationUI.AssignmentUI).id.isNotEmpty()
                                setOnClickListener {
                                    host.onMessageOptionsClicked(
                                        MessagesThreadCallback.AssignmentClicked(
                                            item
                                        )
                                    )
                                }
                            }
                            else -> isVisible = false
                        }
                    }


                    holder.binding.countText.apply {
                        val host = holder.adapter
                        val status: Int = item.status
                        // Statuses 1 and 2 show the label with a theme colour and text that depend
                        // on the status. Status 2 also gets a start drawable, and status 1 passes
                        // null, which clears a drawable left from a recycled row. Every other
                        // status hides the label.
                        when(status){
                            1, 2 -> {
                                isVisible = true
                                setTextColor(
                                    if (status == 2) context.resolveThemeColor(
                                        2130968852
                                    )
                                    else context.resolveThemeColor(2130968869)
                                )
                                text = context.getString(if (status == 2) 2132018066 else 2132017995)
                                setCompoundDrawablesWithIntrinsicBounds(
                                    if (status == 2) ContextCompat.getDrawable(
                                        context,
                                        2131231238
                                    ) else null,
                                    null,
                                    null,
                                    null
                                )
                            }
                            else -> isVisible = false
                        }
                        // The retry listener is set for every status, but a label hidden with GONE
                        // receives no taps.
                        setOnClickListener { host.onMessageOptionsClicked(MessagesThreadCallback.RetryClicked(item)) }
                    }



                    with(holder.binding) {
                        cardContainer.isVisible = item.content.trim().isNotEmpty()
                        // A new ThreadClickListener is created on every bind with this item,
                        // holder, seen-receipts flag and adapter, so it matches the current
                        // contents of the row.
                        cardContainer.setOnClickListener(
                            ThreadClickListener(
                                item,
                                holder,
                                featureFlagSeenReceiptEnabled,
                                holder.adapter
                            )
                        )

                        // Broadcasts get the same fixed colour and loaded background used for
                        // broadcasts in other users' rows.
                        if (item.messageType == MessageType.MESSAGE_TYPE_BROADCAST) {
                            with(cardContainer) {
                                setCardBackgroundColor(
                                    context.getColor(
                                        2131100468
                                    )
                                )
                                background =
                                    DrawableUtils.loadBackground(context, 2131230919)
                            }
                        } else {
                            // Any other message gets the card's own background and colour back.
                            cardContainer.background = holder.cardBackground
                            cardContainer.setCardBackgroundColor(holder.cardColor)
                        }

                        innerCard.isVisible = when (item.associationUI) {
                            is AssociationUI.PbisNoteUI -> {
                                innerCard.setCardBackgroundColor(
                                    innerCard.context.getColor(
                                        2131100468
                                    )
                                )
                                timeText.text = (item.associationUI as AssociationUI.PbisNoteUI).note
                                true
                            }
                            else -> false
                        }

                        rvAttachments.isVisible = item.messageAttachments.isNotEmpty()
                        if (item.messageAttachments.isNotEmpty()) {
                            val spacingDecoration = SpacingItemDecoration()
                            // Own messages lay out their attachments with END gravity, mirroring
                            // the START gravity used for other users' rows.
                            val attachmentAdapter = MessagesThreadAdapter(
                                holder.adapter.viewModel,
                                item,
                                MessageGravity.END,
                                holder.adapter.listener,
                                holder.adapter.playerAdapter,
                                holder.adapter.audioHolder
                            )

                            with(rvAttachments) {
                                // As in the other branch, the decoration is added only once per
                                // RecyclerView so rebinding does not stack spacing.
                                if (itemDecorationCount == 0) addItemDecoration(spacingDecoration)
                                adapter = attachmentAdapter
                            }

                            attachmentAdapter.submitList(item.messageAttachments)
                        }

                    }


                    val binding = holder.binding

                    // The constraints are changed only for status 2. clone copies the root
                    // layout's current constraints, connect edits the copy, and applyTo writes it
                    // back.
                    with(ConstraintSet()) {
                        when (item.status) {
                            2 -> {

                                val constraintLayout = binding.rootLayout
                                clone(constraintLayout)
                                when {
                                    // With no text, the failed icon sits at the parent's end,
                                    // vertically aligned with the attachments. The attachments end
                                    // 14 pixels before the icon, and the status label goes below
                                    // the attachments with its end at their start.
                                    item.content.isEmpty() -> {
                                        connect(
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.BOTTOM,
                                            binding.rvAttachments.getId(),
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                        connect(
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.END,
                                            ConstraintSet.PARENT_ID,
                                            ConstraintSet.END,
                                            0
                                        )
                                        connect(
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.TOP,
                                            binding.rvAttachments.getId(),
                                            ConstraintSet.TOP,
                                            0
                                        )
                                        connect(
                                            binding.rvAttachments.getId(),
                                            ConstraintSet.END,
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.START,
                                            14
                                        )
                                        connect(
                                            binding.countText.getId(),
                                            ConstraintSet.END,
                                            binding.rvAttachments.getId(),
                                            ConstraintSet.START,
                                            0
                                        )
                                        connect(
                                            binding.countText.getId(),
                                            ConstraintSet.TOP,
                                            binding.rvAttachments.getId(),
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                    }
                                    else -> {
                                        // With text, the failed icon is aligned to the card's top
                                        // and bottom at the parent's end. The status label sits
                                        // under the card, starting at the card's start.
                                        connect(
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.BOTTOM,
                                            binding.cardContainer.getId(),
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                        connect(
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.END,
                                            ConstraintSet.PARENT_ID,
                                            ConstraintSet.END,
                                            0
                                        )
                                        connect(
                                            binding.ivMessageFailed.getId(),
                                            ConstraintSet.TOP,
                                            binding.cardContainer.getId(),
                                            ConstraintSet.TOP,
                                            0
                                        )
                                        connect(
                                            binding.countText.getId(),
                                            ConstraintSet.START,
                                            binding.cardContainer.getId(),
                                            ConstraintSet.START,
                                            0
                                        )
                                        connect(
                                            binding.countText.getId(),
                                            ConstraintSet.TOP,
                                            binding.cardContainer.getId(),
                                            ConstraintSet.BOTTOM,
                                            0
                                        )
                                    }
                                }
                                // Without this call the edited copy would have no effect on the
                                // row.
                                applyTo(constraintLayout)
                            }
                        }

                    }
                    // The info button is always hidden here, but it still gets a listener that
                    // sends InfoClicked for this item.
                    with(holder.binding.bInfo) {
                        isVisible = false
                        setOnClickListener {
                            holder.adapter.onMessageOptionsClicked(
                                MessagesThreadCallback.InfoClicked(
                                    item
                                )
                            )
                        }
                    }
                }
            }
            is HeaderViewHolder -> {
                // Hidden messages from other users (type 3) fill the button description with the
                // author's name. They then pick one of two status strings: an open and unresolved
                // flag uses the first format, and every other case uses the second. Both take the
                // resolvedAt date and time.
                item = getItem(position)
                item?.let {
                    val button = holder.binding.actionButton
                    val description =
                        holder.binding.root.context.getString(2132017507)

                    button.contentDescription = String.format(description, item.createdBy.fullName)

                    if (item.flagDetails.isOpen && item.flagDetails.isUnresolved) {
                        holder.binding.statusText.text = String.format(
                            holder.binding.root.context.getString(
                                2132017503
                            ),
                            Preconditions.formatDate(item.flagDetails.resolvedAt),
                            Preconditions.formatTime(item.flagDetails.resolvedAt)
                        )
                    } else {
                        holder.binding.statusText.text = String.format(
                            holder.binding.root.context.getString(
                                2132017504
                            ),
                            Preconditions.formatDate(item.flagDetails.resolvedAt),
                            Preconditions.formatTime(item.flagDetails.resolvedAt)
                        )
                    }
                }
            }
            is FooterViewHolder -> {
                // Own hidden messages (type 4) follow the same rules as type 3 rows, with the
                // description set on scrollButton instead.
                item = getItem(position)

                item?.let {
                    val button = holder.binding.scrollButton
                    val description =
                        holder.binding.root.context.getString(2132017507)

                    button.contentDescription = String.format(description, item.createdBy.fullName)

                    if (item.flagDetails.isOpen && item.flagDetails.isUnresolved) {
                        holder.binding.statusText.text = String.format(
                            holder.binding.root.context.getString(
                                2132017503
                            ),
                            Preconditions.formatDate(item.flagDetails.resolvedAt),
                            Preconditions.formatTime(item.flagDetails.resolvedAt)
                        )
                    } else {
                        holder.binding.statusText.text = String.format(
                            holder.binding.root.context.getString(
                                2132017504
                            ),
                            Preconditions.formatDate(item.flagDetails.resolvedAt),
                            Preconditions.formatTime(item.flagDetails.resolvedAt)
                        )
                    }
                }
            }
        }
    }

    /** Shows [content], the translation of the message [messageId], in its row. */
    fun setTranslatedText(messageId: String, content: String, context: Context) {
        // indexOfFirst returns -1 when no item matches, and takeIf turns that into null so the
        // method returns without a change. If ids repeat, only the first match is updated.
        val index = snapshot().indexOfFirst { it?.id == messageId }.takeIf { it >= 0 } ?: return
        // The copy puts the translation into both content and contentTranslation and sets
        // isTranslated, which shows the attribution the next time another user's row is bound.
        val item = getItem(index) ?: return
        set(index, item.copy(content = content, contentTranslation = content, isTranslated = true))
    }

    /** Shows the message [messageId]'s own text again. */
    fun clearTranslatedTextByID(messageId: String) = reset(messageId)

    companion object {
        // Every instance passes this one diff callback to FormsListAdapter, and @JvmField exposes
        // it to Java as a plain static field.
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(5)
    }
}
