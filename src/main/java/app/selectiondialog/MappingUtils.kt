/*
 * Converts data models into the types that screens display, and opens selection bottom sheets.
 * Folder and file records become document rows and option sets. Chat thread and list DTOs become
 * Chat and ChatListModel values: toChatList sends each thread through toChatThread, which picks
 * its title with chooseChatTitle. The companion functions are @JvmStatic, so Java code can call
 * them without an instance, while the option, dialog and feed helpers need a MappingUtils object.
 * Both dialog helpers end in showSelectionDialog, which packs every setting into Bundle arguments
 * before showing the sheet.
 */
package app.selectiondialog

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.chat.mapper.ParticipantNameFormatter
import app.chat.model.Chat
import app.chat.model.ChatListModel
import app.chat.model.ChatParticipantData
import app.documents.Document2
import app.documents.DocumentFolder2
import app.extensions.isNotFalse
import app.extensions.isTrue
import app.files.toFileExtension
import app.logging.AppLogs
import app.model.common.LabeledHash
import app.model.common.Notification
import app.extensions.toIntOrZero
import app.utils.StringUtils
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ParticipantDTO
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog

class MappingUtils() {

    companion object {
        /**
         * A folder record becomes a DocumentFolder and anything else a DocumentFile. Both are
         * marked as child files, and isParentFolder is the inverse of isRoot, so items at the root
         * get false and items further down get true.
         */
        @JvmStatic
        fun toDocument(model: Document2, isRoot: Boolean): Document {
            val documentId = model.id
            val document: Document = if (model.isFolder) {
                val size = model.size
                val path = model.path
                val name = model.name
                DocumentFolder(documentId, name, null, null, size, path).apply {
                    id = documentId
                    isChildFile = true
                    isParentFolder = isRoot.not()
                }
            } else {
                // ifEmpty turns an empty displayName into null so the elvis falls back to
                // fileName; for example, displayName "" and fileName "a.pdf" give "a.pdf".
                val fileName = model.displayName.ifEmpty { null } ?: model.fileName
                // The extension is read from the path, not from either name.
                val fileExtension = model.path.toFileExtension()
                val size = model.name
                val url = model.downloadUrl
                val downloadUrl = model.fileName
                DocumentFile(fileName, downloadUrl, size, fileExtension, url).apply {
                    id = documentId
                    isChildFile = true
                    isParentFolder = isRoot.not()
                }
            }
            return document
        }

        @JvmStatic
        fun toDocumentFolder(model: DocumentFolder2, isRoot: Boolean): DocumentFolder {
            // For the root the expression becomes null, so the constructor receives -1L; any other
            // folder passes model.id through toLong.
            val id = (if (isRoot) null else model.id)?.toLong() ?: -1L
            val subFolders = model.folders.map { item: Document2 -> toDocument(item, isRoot) }
            val files = model.files.map { item: Document2 -> toDocument(item, isRoot) }
            return DocumentFolder(id, model.name, subFolders, files).apply {
                // This assignment runs after construction, so the id property holds model.id even
                // for the root, while -1L only reaches the constructor argument.
                this@apply.id = model.id
                this.isRootDirectory = isRoot
                // The folder itself is always flagged as a parent, whatever its children got.
                this.isParentFolder = true
            }
        }

        /**
         * Wraps a label and its hash in the row type that the selection sheets take.
         */
        @JvmStatic
        fun toSelectionItem(name: String, hash: Long): LabeledHash = LabeledHash(name, hash)

        /**
         * A null dto still yields a Chat, with empty strings, zero counts and empty lists. The
         * thread's own title wins, and the names of the other participants are used only when that
         * title is empty.
         */
        @JvmStatic
        fun toChatThread(dto: ChatThreadDTO?, userId: String): Chat {
            // The current user is left out so the fallback title names only the others; for
            // participants A, B and the user it gives "A,B", with no space after the comma.
            val usersToDisplay = (dto?.participants ?: emptyList()).filter {
                it.userId != userId
            }
            val usersDisplayTitle = usersToDisplay.joinToString(
                separator = ",",
                transform = ParticipantNameFormatter.SIMPLE_NAME
            )
            val chatThreadTitle = chooseChatTitle(dto?.title ?: "", usersDisplayTitle)
            // Unlike the title list, activeUsers keeps every participant, the current user
            // included.
            val coreMessages = dto?.participants ?: emptyList()
            return Chat(
                id = dto?.id ?: "",
                schoolId = dto?.termId ?: "",
                termId = dto?.classId ?: "",
                classId = dto?.channel ?: "",
                threadName = chatThreadTitle,
                attachmentCount = dto?.attachmentCount ?: "",
                subject = dto?.lastMessageSent?.content ?: "",
                activeUsers = coreMessages.map { item: ParticipantDTO ->
                    ChatParticipantData(
                        item.id ?: "",
                        item.userId ?: "",
                        item.firstName ?: "",
                        item.lastName ?: "",
                        item.avatarUrl ?: "",
                        item.email ?: "",
                        item.participantType ?: "",
                        emptyList(),
                        "",
                        item.translateMessages.isTrue()
                    )
                },
                lastModified = dto?.lastMessageSent?.createdAt ?: "",
                participantCount = dto?.totalParticipantsCount.toIntOrZero(),
                isActive = dto?.unreadMessages.isNotFalse(),
                flaggedMessagesCount = dto?.flaggedMessageCount.toIntOrZero(),
                isFlaggedMessage = dto?.lastMessageSent?.isFlagged.isTrue(),
                wards = dto?.participants?.mapNotNull {
                    // mapNotNull drops participants whose wards list is null, and flatten merges
                    // the remaining lists into one list of "first last" names.
                    it.wards?.map { ward ->
                        ward.firstName + " " + ward.lastName
                    }
                }?.flatten() ?: emptyList(),
                creator = dto?.lastMessageSent?.createdBy?.firstName.orEmpty() +
                    " ${dto?.lastMessageSent?.createdBy?.lastName.orEmpty()}",
                threadType = dto?.threadType.orEmpty(),
                currentUserLastReadAt = StringUtils.toLongOrZero(dto?.participants?.firstOrNull {
                    // The last-read time and, below, the translation flag both come from the
                    // participant entry whose userId matches the caller's.
                    it.userId == userId
                }?.lastMessageReadAt),
                isTranslated = dto?.participants?.firstOrNull {
                    it.userId == userId
                }?.translateMessages.isTrue(),
                showTranslateBanner = dto?.showTranslateBanner.isTrue(),
                resolutionType = dto?.lastMessageSent?.flagDetails?.resolutionType.orEmpty(),
                flagStatus = dto?.lastMessageSent?.flagDetails?.status.orEmpty(),
                visibility = dto?.lastMessageSent?.visibility.orEmpty()
            )
        }

        /**
         * Each thread is mapped with the same userId. A null dto or thread list gives an empty
         * list and empty page tokens, and a missing pageInfo gives totalPages 1 but totalItems 0.
         */
        @JvmStatic
        fun toChatList(dto: ChatListDTO?, userId: String): ChatListModel {
            val chatList = dto?.chatThreads?.map { chatThread: ChatThreadDTO? ->
                toChatThread(chatThread, userId)
            }
            return ChatListModel(
                chatList = chatList ?: emptyList(),
                nextPageToken = dto?.nextPageToken ?: "",
                prevPageToken = dto?.previousPageToken ?: "",
                totalItems = dto?.pageInfo?.totalItems?.toInt().toIntOrZero(),
                totalPages = dto?.pageInfo?.totalPages?.toInt() ?: 1
            )
        }

        @JvmStatic
        fun chooseChatTitle(threadName: String, participantsTitle: String): String {
            // Both candidate titles are logged on every call, including for each thread in a list.
            AppLogs.instance.log("Chat title = Title: $threadName, participantsTitle = $participantsTitle")
            // Only an exactly empty name falls back; a name made of spaces is kept.
            return threadName.ifEmpty {
                participantsTitle
            }
        }

        @JvmStatic
        fun createUrlBundle(url: String, title: String): Bundle = bundleOf(
            "url" to url,
            "title" to title,
        )

        // Formats a 24-hour clock time as "h:mm AM/PM"
        @JvmStatic
        fun formatTime(hour: Int, minute: Int): String {
            // Hour 0 becomes 12, hours 13 to 23 lose 12, and 1 to 12 stay as they are; for
            // example, (0, 5) gives "12:05 AM", (12, 30) gives "12:30 PM" and (15, 7) gives "3:07
            // PM".
            val hourString = when {
                hour == 0 -> "12"
                hour > 12 -> "${hour - 12}"
                else -> "$hour"
            }
            // Pads minutes below 10 with one zero so they always show two digits.
            val minuteString = if (minute < 10) "0$minute" else "$minute"
            // Hour 12 counts as PM, so noon reads "12:xx PM" and midnight "12:xx AM".
            val amOrPm = if (hour >= 12) "PM" else "AM"
            return "$hourString:$minuteString $amOrPm"
        }
    }

    /** The rows a folder shows: its sub-folders first, then its files. */
    fun map(folder: DocumentFolder): List<Document> = folder.folders.orEmpty() + folder.files.orEmpty()

    /**
     * Folders get the type "folder", no URLs and a true last flag. Files carry their own name,
     * size, extension and URLs. Any other Document subtype keeps only its id.
     */
    fun toDocumentOptions(model: Document): DocumentOptions {
        return when (model) {
            is DocumentFolder ->
                DocumentOptions(model.id, model.folderName ?: "", model.size, "folder", null, null, false, true)
            is DocumentFile ->
                DocumentOptions(
                    model.id,
                    model.fileName,
                    model.fileSize,
                    model.fileExtension,
                    model.url,
                    model.downloadUrl,
                    false,
                    false
                )
            else ->
                DocumentOptions(model.id, null, null, null, null, null, false, false)
        }
    }
    fun showSingleSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<LabeledHash>,
        selectedHash: Long,
        onSingleSelection: (Any?) -> Unit,
        onNoFilterSelected: () -> Unit
    ) {
        // Matches on nameHash; if no item has selectedHash, the sheet opens with nothing
        // preselected.
        val selectedItem = items.find { it.nameHash == selectedHash }
        val selectedItems = selectedItem?.let { arrayOf(it) } ?: arrayOf()

        // The caller's callback is wired as onItemSelected, while onListSelected stays the default
        // no-op.
        showSelectionDialog(
            fragmentManager = fragmentManager,
            title = title,
            items = items,
            selectedItems = selectedItems,
            singleSelection = true,
            onItemSelected = onSingleSelection,
            onNoFilterSelected = onNoFilterSelected
        )
    }

    /**
     * Opens a multi-choice sheet with saving and list headers on. Every callback stays a default
     * no-op, so the returned dialog is the only handle the caller gets.
     */
    fun showMultiSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<Notification>,
        selectedItems: Array<Notification>
    ): SelectionBottomSheetDialog<Notification> {
        return showSelectionDialog(
            fragmentManager = fragmentManager,
            title = title,
            items = items,
            selectedItems = selectedItems,
            singleSelection = false,
            isSavingActive = true,
            listHeaders = true
        )
    }

    /**
     * Callbacks are set on the new dialog as properties, and every other setting goes into its
     * arguments Bundle under fixed keys; minOneSelected and isSearchActive are only reachable by
     * calling this directly.
     */
    fun <T : LabeledHash> showSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<T>,
        selectedItems: Array<T>,
        minOneSelected: Boolean = false,
        singleSelection: Boolean = false,
        isSearchActive: Boolean = false,
        isSavingActive: Boolean = false,
        listHeaders: Boolean = false,
        onItemSelected: (Any?) -> Unit = {},
        onListSelected: (Any?) -> Unit = {},
        onNoFilterSelected: () -> Unit = {}
    ): SelectionBottomSheetDialog<T> {
        val selectionBottomSheetDialog = SelectionBottomSheetDialog<T>().apply {
            this.onItemSelected = onItemSelected
            this.onListSelected = onListSelected
            this.onNoFilterSelected = onNoFilterSelected
        }
        // Search queries are accepted and ignored.
        selectionBottomSheetDialog.onSearchQueryChanged = { _, _ -> }
        // Arguments are attached before show, so they are already in place when the dialog is
        // created.
        Bundle().apply {
            putString("title", title)
            putSerializable("items", items)
            putSerializable("selected_items", selectedItems)
            putBoolean("single_selection", singleSelection)
            putBoolean("is_saving_active", isSavingActive)
            putBoolean("min_one_selected", minOneSelected)
            putBoolean("list_headers", listHeaders)
            putBoolean("is_search_active", isSearchActive)
        }.also(selectionBottomSheetDialog::setArguments)
        // Every sheet is shown under the same fixed tag, and the instance is returned so the
        // caller can keep working with it.
        selectionBottomSheetDialog.show(fragmentManager, "javaClass")
        return selectionBottomSheetDialog
    }
    /** A combined-feed filter as a row of the selection sheet: its name, and its id as the row's hash. */
    fun toSelectionItem(filter: schools.FeedFilter): LabeledHash = LabeledHash(filter.name, filter.id)

    /** A live post of the combined feed as the live feed's row shows it (author, time, text, images). */
    fun mapLiveFeedOtherItemToUI(item: app.feed.model.FeedItem): livefeedmodel.LiveFeedItem =
        livefeedmodel.LiveFeedItem(
            id = item.id,
            title = item.authorId,
            subtitle = item.timeStampDescription,
            description = item.contentText.ifEmpty { item.content },
            avatarUrl = item.authorProfileImageUrl,
            initials = item.authorId,
            images = item.feedImages.map { it.url },
            attachments = item.feedImages.map { livefeedmodel.LiveFeedAttachment(it.id, it.url, it.altText, it.width, it.height) },
        )

    /** An article of the combined feed as the news row and the article sheet show it. */
    fun mapNewsFeedItemToNewsUI(item: app.feed.model.FeedItem): com.branelor.media.news.ui.model.NewsUI =
        com.branelor.media.news.ui.model.NewsUI(
            id = item.id,
            title = item.title,
            content = item.content,
            contentText = item.contentText,
            timeAgo = item.timeStampDescription,
            author = item.authorId,
            authorAvatar = item.authorProfileImageUrl,
            coverImage = item.coverImage,
            link = item.originalUrl,
            galleryImages = item.galleryImages,
        )
}
