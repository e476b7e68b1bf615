package runtime

import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import app.result.Success
import app.submission.api.SubmissionsApi
import app.chat.model.ChatParticipantData
import app.chat.repository.ChatRepository
import app.rooms.model.RoomsUser
import app.tasks.ChatService
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.assignments.provider.repository.models.SubmissionContentDTO
import request.AssignmentRequest
import streams.fetch.streamsCall

/**
 * The assignment calls of the submit screens over [SubmissionsApi]: each answer is a [Success] of
 * the body, or a [Failure] for a thrown error, another status or an empty body. With a
 * [chatRepository] it also posts messages into chat threads (the behaviour note's sendMessage).
 */
class ChatDependencies(private val submissionsApi: SubmissionsApi) {

    /** The chat's parts, which the thread screen's message send reads ([app.chat.sendMessageAction]). */
    lateinit var chatRepository: ChatRepository
    lateinit var chatService: ChatService

    constructor(submissionsApi: SubmissionsApi, chatRepository: ChatRepository, chatService: ChatService) : this(submissionsApi) {
        this.chatRepository = chatRepository
        this.chatService = chatService
    }

    constructor(submissionsApi: SubmissionsApi, chatRepository: ChatRepository) : this(submissionsApi) {
        this.chatRepository = chatRepository
    }

    /** The signed-in [user] as a message's author. */
    fun formatUserToChatParticipantData(user: RoomsUser) = ChatParticipantData(
        id = user.userId, userId = user.userId, firstName = user.firstName, lastName = user.lastName,
        avatarUrl = user.avatarUrl, email = user.email
    )

    /** Loads one assignment with the caller's submission. */
    val assignmentApi = AssignmentCalls()

    suspend fun submit(assignment: AssignmentRequest): Result<AssignmentDTO> =
        streamsCall { submissionsApi.submit(assignment.assignmentId, assignment) }

    suspend fun unsubmit(submissionId: String): Result<AssignmentDTO> =
        streamsCall { submissionsApi.unsubmit(submissionId) }

    /** The versions of a student's submission, newest first. */
    suspend fun submissionHistory(assignmentId: String, studentId: String?): Result<List<SubmissionContentDTO>> =
        when (val result = streamsCall { submissionsApi.getSubmissionHistory(assignmentId, studentId) }) {
            is Success -> Success(result.value.submissions.orEmpty())
            else -> Failure(ErrorDetail)
        }

    inner class AssignmentCalls {
        suspend fun fetch(id: String): Result<AssignmentDTO> = streamsCall { submissionsApi.getAssignment(id) }
    }
}
