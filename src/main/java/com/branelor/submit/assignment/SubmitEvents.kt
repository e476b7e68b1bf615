package com.branelor.submit.assignment

import android.view.View
import androidx.navigation.NavDirections
import app.attachment.model.AttachmentUI

/** What a row of the submit screen asks for; [Message.details] carries the row's attachment. */
enum class SubmitMessage {
    FILES_VISIBILITY_TOGGLE,
    ADD_FILE,
    ON_FILE_CLICKED,
    REMOVE_FILE,
    ATTACHMENT_CLICKED,
    SUBMISSION_COMMENT_CLICKED,
    READ_ONLY_ATTACHMENT_CLICKED,
}

/** One message of the submit screen's rows to its view model. */
data class Message<T>(val action: T, val details: AttachmentUI? = null)

/** The actions that wait for the storage permission before they run. */
enum class Events { Submit, Share, AddFile }

/** One-time events of the submit view model to its screen. */
sealed class SubmitEvent {
    object EnableBack : SubmitEvent()
    object DisableBack : SubmitEvent()
    data class ShareFile(val file: AttachmentUI) : SubmitEvent()
    object SubmitButtonClick : SubmitEvent()
    object ShareButtonClick : SubmitEvent()
    data class NavigateToDueDate(val modifyText: String) : SubmitEvent()
    object RemoveFile : SubmitEvent()
    object Cancel : SubmitEvent()
    object GoBack : SubmitEvent()
    object ToggleFilesVisibility : SubmitEvent()
    object AddFile : SubmitEvent()
    data class ShowFullScreenImage(val content: AttachmentUI) : SubmitEvent()
    data class ShowFullScreenPdf(val content: AttachmentUI) : SubmitEvent()
    data class Initialize(val teacherName: String) : SubmitEvent()
    data class ShowDescription(val description: String) : SubmitEvent()
    data class GoToDueDate(val anchor: View) : SubmitEvent()
}

/** Where the submit screen goes next: a direction, or back when [direction] is null. */
data class SubmitAssignmentCallback(val direction: NavDirections? = null)
