/*
 * Holds the attachments sheet's state: picked images and documents, typed links, and the LiveData
 * flags and one-off messages the sheet observes. processAttachment is the entry for each picked
 * file. When the folder id contains "forms_attachments", the file is written under fileUri and
 * added to attachmentList at once. Otherwise a record is created through the repository, and
 * uploadCreated sends the bytes to its presigned URL before addAttachment adds it.
 * pendingUploadCount rises on each processed file and falls on each accepted one, and the success
 * message shows once it is no longer positive. Both message helpers post false to the loading flag
 * and emit on eventChannel.
 */
package com.branelor.attachments

import android.graphics.BitmapFactory
import android.webkit.MimeTypeMap
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attachments.AttachmentsState
import app.attachments.Document2
import app.attachments.Link2
import app.attachments.ShowErrorMessage
import app.attachments.ShowSuccessMessage
import app.attachments.VideoAttachment
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import app.extensions.isPositive
import app.imageedit.ImageEdit
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.attachment.model.AttachmentType
import attachments.repository.AttachmentRepository
import app.result.Success
import subscription.Subscriptions
import app.state.ApiResultError
import app.state.ApiResultSuccess
import app.state.Resource
import app.ui2.ScopedViewModel
import app.ui2.saveBitmapToFile
import app.attachments.util.AttachmentUtils
import app.attachments.util.AttachmentUtils.Companion.fromResponse

/**
 * repository creates attachment records and uploads their bytes, and getSubscriptionsUseCase feeds
 * checkSubscription.
 */
class AttachmentsDialogViewModel(
    val repository: AttachmentRepository,
    val mapper: AttachmentUtils,
    private val getSubscriptionsUseCase: Subscriptions
) : ScopedViewModel<AttachmentsState, Any>() {

    /**
     * The state starts with both of its constructor flags false.
     */
    override fun createInitialState() = AttachmentsState(false, false)

    /** Where the sheet's result callback opens and reads picked files (AttachmentResultCallback). */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * When positive, updateSelection compares the count of image attachments against it, and
     * remainingSlots uses it in place of maxAttachments.
     */
    var selectionLimit = 0
    /**
     * When positive, updateSelection sets the image-limit flag from a launched subscription check.
     * If selectionLimit is also positive, both checks run and this launched assignment comes after
     * the synchronous one.
     */
    var pendingSelectionCount = 0
    /**
     * Zero or negative means no cap in addAttachment. It is also the fallback bound for
     * remainingSlots and for the last branch of updateSelection.
     */
    var maxAttachments = 0
    /**
     * processAttachment increments it for every file, and it is decremented only when
     * addAttachment accepts one. Duplicates, errors, videos and a full list leave it raised.
     */
    @JvmField var pendingUploadCount = 0

    /**
     * attachments refers to this same list object, so a change through either name shows in both.
     */
    @JvmField val attachmentList = ArrayList<Attachment>()
    val attachments: ArrayList<Attachment> = attachmentList
    /**
     * Written only by updateSelection.
     */
    private val imageLimitReachedLiveData = MutableLiveData(false)
    val imageLimitReached: LiveData<Boolean> = imageLimitReachedLiveData
    /**
     * addLink adds to the held list in place, so observers of this LiveData get no new value;
     * linkAdded carries each accepted link instead.
     */
    val linksLiveData = MutableLiveData<ArrayList<Link2>>(arrayListOf())
    private val linkAddedLiveData = MutableLiveData<Link2>()
    val linkAdded: LiveData<Link2> = linkAddedLiveData
    /**
     * updateLimitState sets this true once ten or more links are held.
     */
    private val isLimitReachedLiveData = MutableLiveData(false)
    val isLimitReached: LiveData<Boolean> = isLimitReachedLiveData
    /**
     * processAttachment reads this to choose between a local copy and a repository upload; a null
     * value is sent to createAttachment as an empty string.
     */
    val folderIdLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<Int>()
    /**
     * The create and upload flows set this true on any result that is neither success nor error,
     * and both message helpers post false.
     */
    val isLoadingLiveData = MutableLiveData<Boolean>()
    /** The loading flag under the name the upload jobs (UploadAttachmentJob, AttachmentEventHandler) set. */
    @JvmField val uiEventLiveData: MutableLiveData<Boolean> = isLoadingLiveData
    val isLoading: LiveData<Boolean> = isLoadingLiveData
    /**
     * Turns true after a link is accepted and is not set back to false in this class.
     */
    private val isAddEnabledLiveData = MutableLiveData(false)
    val isAddEnabled: LiveData<Boolean> = isAddEnabledLiveData
    private val isVisibleLiveData = MutableLiveData(true)
    val isVisible: LiveData<Boolean> = isVisibleLiveData
    private val isUploadingLiveData = MutableLiveData(false)
    val isUploading: LiveData<Boolean> = isUploadingLiveData
    val progressLiveData = MutableLiveData<String>()
    /** The sheet's result, the text of an upload's error (AttachmentEventCollector), heard through the status listener. */
    val resultLiveData = MutableLiveData<String>()
    val event: LiveData<String> = resultLiveData

    /**
     * The first updateLimitState call refuses the link when ten are already held, and the second
     * refreshes the flag with the new size. With nine links, the check sees 9, the link is added,
     * and the recheck sees 10 and sets isLimitReached true.
     */
    fun addLink(link: Link2) {
        if (!updateLimitState(linksLiveData.value)) {
            linksLiveData.value?.add(link)
            linkAddedLiveData.value = link
            isAddEnabledLiveData.value = true
        }
        updateLimitState(linksLiveData.value)
    }
    /**
     * Takes the local attachment in the forms path, or the record built from the create response
     * after a successful upload. With maxAttachments 3 and two entries, a third with a new file
     * name is added, and a fourth call does nothing and shows no message.
     */
    fun addAttachment(attachment: Attachment) {
        val currentList = attachmentList

        val maxAllowed = maxAttachments
        val currentSize = currentList.size

        // An attachment is accepted when maxAttachments is zero or negative, or when the list
        // holds fewer than maxAttachments entries.
        if (!maxAllowed.isPositive() || currentSize < maxAllowed) {
            // Duplicates are judged by fileName alone, so two different files with the same name
            // count as one.
            val alreadyExists = currentList.any { it.fileName == attachment.fileName }

            if (alreadyExists) {
                showErrorMessage(R.string.error_file_already_selected)
            } else {
                currentList.add(attachment)
                // With two files processed, the count goes from 2 to 1 on the first add and from 1
                // to 0 on the second, so the success message shows once.
                pendingUploadCount--
                if (!pendingUploadCount.isPositive()) {
                    showWarningMessage(R.string.success_attachments_updated)
                }
            }
        }
    }
    /**
     * The count is raised before any branch runs, so a VideoAttachment or any other mediaItem type
     * that no branch handles still adds one.
     */
    fun processAttachment(
        fileStream: InputStream?,
        fileUri: String?,
        mediaItem: Any,
        fileName: String,
        contentSize: Long?
    ) {

        pendingUploadCount++
        val folderId = folderIdLiveData.value

        // This path keeps the file on the device: fileUri names the place to write to, and the
        // attachment is added with isUploaded false and no upload.
        if (!folderId.isNullOrEmpty() && folderId.contains("forms_attachments")) {
            when (mediaItem) {
                is ImageEdit -> {
                    val description = mediaItem.imageDescription
                    val localFileUri = fileUri

                    if (fileStream != null) {
                        // use closes the stream after decoding, and the bitmap is saved under
                        // fileName at the fileUri text.
                        val bitmap = fileStream.use { BitmapFactory.decodeStream(it) }
                        bitmap.saveBitmapToFile(fileName, "$localFileUri")
                    }

                    val mimeType = getMimeType(fileName)
                    addAttachment(
                        Attachment(fileName = fileName, mime_type = mimeType, alt_text = description, uri = localFileUri, isUploaded = false, content_size = contentSize!!)
                    )
                }

                is Document2 -> {
                    if (fileStream != null) {
                        // A fileName such as ../x that climbs out of the directory gives null. The
                        // stream is then closed here, because only copyStreamToFile would have
                        // closed it.
                        val destinationFile = resolveInsideDirectory("$fileUri", fileName)
                        if (destinationFile == null) {
                            fileStream.close()
                            showErrorMessage(R.string.error_attachment_upload_failed)
                            return
                        }
                        copyStreamToFile(fileStream, destinationFile.path)
                    }

                    val mimeType = getMimeType(fileName)
                    addAttachment(
                        Attachment(fileName = fileName, mime_type = mimeType, uri = fileUri, isUploaded = false, content_size = contentSize!!)
                    )
                }
            }
        } else {
            // Outside the forms folder, a missing folder id is sent as an empty string.
            val currentFolderId = folderIdLiveData.value ?: ""
            when (mediaItem) {
                is ImageEdit -> {
                    val altText = mediaItem.imageDescription
                    val mime = getMimeType(fileName)

                    // launchIn runs the create flow in viewModelScope. Each emitted response,
                    // loading states included, goes to uploadCreated with the same stream.
                    repository.createAttachment(currentFolderId, CreateAttachmentRequestDTO(fileName, mime, altText))
                        .onEach { response -> uploadCreated(response, fileStream, mime) }
                        .launchIn(viewModelScope)
                }
                is VideoAttachment -> {
                    // Videos are not uploaded: the error shows, and the pending count stays
                    // raised.
                    viewModelScope.launch { showErrorMessage(R.string.error_attachment_upload_failed) }
                }
                is Document2 -> {
                    // Same as the image path but with no alt text, collected inside a launched
                    // coroutine, with the mime type worked out again for each response.
                    viewModelScope.launch {
                        repository.createAttachment(currentFolderId, CreateAttachmentRequestDTO(fileName, getMimeType(fileName), null))
                            .collect { response -> uploadCreated(response, fileStream, getMimeType(fileName)) }
                    }
                }
            }
        }
    }

    /**
     * A created attachment gets the file's bytes at its presigned URL and is added once they are
     * up. Without a stream nothing is uploaded or added; a result that is neither success nor
     * error is the request still loading.
     */
    private suspend fun uploadCreated(response: Resource<CreateAttachmentResponse>, fileStream: InputStream?, mime: String) {
        when (response) {
            is ApiResultSuccess -> {
                // The record is built before the stream check, so a null stream still takes up the
                // success response without adding anything.
                val created = response.data.fromResponse()
                if (fileStream == null) return
                // The stream is copied to a temp file because uploadAttachment takes a File. The
                // finally block deletes that file whether the upload succeeds, fails or throws.
                val file = File.createTempFile("attachment", null)
                try {
                    copyStreamToFile(fileStream, file.path)
                    // The created record is added only after the upload reports success, so
                    // addAttachment runs its duplicate check on the server record's fileName.
                    repository.uploadAttachment(file, created.presigned_url, mime).collect { upload ->
                        when (upload) {
                            is ApiResultSuccess -> addAttachment(created)
                            is ApiResultError -> showErrorMessage(R.string.error_attachment_upload_failed)
                            else -> isLoadingLiveData.value = true
                        }
                    }
                } finally {
                    file.delete()
                }
            }
            is ApiResultError -> showErrorMessage(R.string.error_attachment_upload_failed)
            else -> isLoadingLiveData.value = true
        }
    }

    /**
     * Both paths are canonical, so .. and symlinks are resolved before the prefix test. Appending
     * the separator keeps a sibling such as /data/files2 from passing for /data/files. A name that
     * resolves to the base itself, such as ".", also gives null.
     */
    private fun resolveInsideDirectory(directory: String, name: String): File? {
        val base = File(directory).canonicalFile
        val target = File(base, name).canonicalFile
        return if (target.path.startsWith(base.path + File.separator)) target else null
    }

    /**
     * With selectionLimit 2, a selection of two images and one PDF gives 2 == 2, so the flag turns
     * true. A third image makes it false, since the test is equality. A null selection compares
     * null with 2, which is false.
     */
    fun updateSelection(selected: ArrayList<Attachment>?) {
        if (selectionLimit.isPositive()) {
            val isLimitReached = selected
                ?.filter { AttachmentType.findFileType(it.mime_type) == AttachmentType.IMAGE }
                ?.size == selectionLimit
            imageLimitReachedLiveData.value = isLimitReached
        }
        if (pendingSelectionCount.isPositive()) {
            // The launched checks report the limit only when checkSubscription is true; otherwise
            // they set false whatever the size.
            viewModelScope.launch {
                imageLimitReachedLiveData.value = checkSubscription() && (selected?.size ?: 0) >= pendingSelectionCount
            }
        }
        // With neither limit positive, maxAttachments is the bound. If it is zero too, any
        // selection passes the size test, and a null one counts as 0, since 0 >= 0.
        if (!selectionLimit.isPositive() && !pendingSelectionCount.isPositive()) {
            viewModelScope.launch {
                imageLimitReachedLiveData.value = checkSubscription() && (selected?.size ?: 0) >= maxAttachments
            }
        }
    }

    /**
     * With selectionLimit 0, maxAttachments 5 and three attachments, the result is 2. It goes
     * negative when the list holds more than the limit, and with both limits at zero it is minus
     * the list size.
     */
    fun remainingSlots(): Int {
        val effectiveLimit = if (selectionLimit.isPositive()) selectionLimit else maxAttachments
        return (effectiveLimit - attachmentList.size)
    }

    /**
     * Ten is the link cap. A null list counts as empty, and the return value tells addLink whether
     * the list is already full.
     */
    private fun updateLimitState(attachments: ArrayList<Link2>?): Boolean {
        return if ((attachments?.size ?: 0) >= 10) {
            isLimitReachedLiveData.value = true
            true
        } else {
            isLimitReachedLiveData.value = false
            false
        }
    }

    /**
     * The use case's Success value is a pair whose two enabled flags are read: the result is true
     * only when the first is enabled and the second is not. Any other result gives false.
     */
    suspend fun checkSubscription(): Boolean {
        return when (val result = getSubscriptionsUseCase()) {
            is Success -> result.value.first.enabled && !result.value.second.enabled
            else -> false
        }
    }

    /**
     * postValue works from any thread, and the event goes out on eventChannel from a new coroutine
     * in viewModelScope.
     */
    fun showErrorMessage(@StringRes message: Int) {
        isLoadingLiveData.postValue(false)
        viewModelScope.launch { eventChannel.emit(ShowErrorMessage(message)) }
    }

    /**
     * Works like showErrorMessage, but the event is a ShowSuccessMessage.
     */
    fun showWarningMessage(@StringRes message: Int) {
        isLoadingLiveData.postValue(false)
        viewModelScope.launch { eventChannel.emit(ShowSuccessMessage(message)) }
    }

    /** The file helpers the upload jobs call on the class (AttachmentUploadProcessor, CreateAttachmentJob). */
    companion object {
        /**
         * report.pdf gives the extension pdf and the map's type for it. A name with no dot uses
         * the whole name as its extension, and an unknown extension falls back to
         * application/octet-stream.
         */
        fun getMimeType(fileName: String): String {
            val extension = fileName.substringAfterLast('.')
            return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        }

        // Closes both the source stream and the created file.
        private fun copyStreamToFile(stream: InputStream, path: String) {
            stream.use { input ->
                FileOutputStream(File(path)).use { output ->
                    input.copyTo(output)
                }
            }
        }

        /**
         * Public name for copyStreamToFile, so the same closing rules apply.
         */
        fun saveStreamToFile(stream: InputStream, path: String) = copyStreamToFile(stream, path)
    }
}
