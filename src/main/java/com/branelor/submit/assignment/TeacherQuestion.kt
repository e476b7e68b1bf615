package com.branelor.submit.assignment

import app.chat.SendFailure
import app.chat.SendResult
import app.chat.SendSent
import app.chat.SendSkipped
import app.chat.model.ChatParticipantData
import app.chat.model.MessageAuthor
import app.chat.repository.CreateChatThreadJob
import app.submit.assignment.submitAssignmentLoader
import app.submit.assignment.messageThreadRepository
import com.branelor.chat.provider.domain.models.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * A question (the turn-in form's card) or a comment (the read-only screen) to the assignment's
 * teacher: it goes into the thread of the user and the teacher, about this assignment; the thread
 * is made when there is none yet (submitAssignmentLoader).
 */
internal suspend fun SubmitAssignmentViewModel.askTeacher(message: String) {
    question = message
    submitAssignmentLoader(assignment.value?.id.orEmpty())
}

/**
 * Posts [question] into the thread [threadId] (POST chat_threads/{id}/messages) with [author], the
 * assignment it is about; a blank question is not posted.
 */
internal suspend fun SubmitAssignmentViewModel.postQuestion(threadId: String, author: MessageAuthor): SendResult.Final {
    if (question.isBlank()) return SendSkipped
    val user = roomsRepository.getCurrentUser().dataOrNull() ?: return SendFailure()
    val deliveryId = UUID.randomUUID().toString()
    val message = Message(
        id = deliveryId,
        deliveryId = deliveryId,
        chatThreadId = threadId,
        createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()),
        createdBy = ChatParticipantData(
            id = user.userId, userId = user.userId, firstName = user.firstName,
            lastName = user.lastName, avatarUrl = user.avatarUrl, email = user.email
        ),
        association = author,
        content = question,
        status = 1
    )
    val sent = runCatching { CreateChatThreadJob(messageThreadRepository, message, true)().isSuccessful }.getOrDefault(false)
    return if (sent) SendSent else SendFailure()
}
