/*
 * Loads and converts four kinds of remote data, chosen by the integer kind: class lists for kind 3
 * and for any kind outside 0 to 2, forms for kind 2, mobile settings for kind 1 and a single
 * assignment for kind 0. For each kind, fetch calls an API reached through source. mapResult turns
 * the response DTO into an app model, replacing nulls with empty strings, empty lists, false or
 * fixed defaults. resultOrDefault supplies a filled-in model when a value is missing, and only
 * kind 3 reads or writes a cache, held in the ClassesViewModel passed as source. For assignments,
 * the translated title and instructions replace the originals only when the translated title is
 * non-null and differs from the original title, and the same test sets translated.
 */
package app.chat.data

import app.submission.model.AssignmentDto
import app.submission.model.AssignmentType
import app.submission.model.AttachmentListMapper
import app.submission.model.Content as SubmissionContent
import app.submission.model.Statistics as SubmissionStatistics
import app.submission.model.Submission
import app.submission.model.Teacher
import auth.AuthRepository
import extensions.toIntOrDefault
import extensions.orZero as toIntValue
import extensions.toLongOrDefault
import app.forms.Form
import app.forms.FormField
import app.forms.FormItem
import lambdas.LambdaBase
import app.auth.model.MobileSettingsDomainModel
import schedule.model.ScheduleClass
import schedule.model.Teacher as ScheduleTeacher
import com.branelor.assignments.provider.repository.models.AssignmentDTO
import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO
import com.branelor.auth.provider.repository.models.MobileSettingsDTO
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.media.forms.provider.repository.api.models.FormsRequestResponse
import com.branelor.rooms.classes.provider.repository.models.ClassesDTO
import app.extensions.isTrue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import com.branelor.media.forms.provider.repository.FormsRepository

/**
 * Every override switches on kind and casts source and values to the types for that kind, so a
 * source of the wrong type fails with a ClassCastException at the first cast. argument carries the
 * per-kind input: the user or ward id for classes, the form url, the token for mobile settings and
 * the base URL for assignments.
 */
class DtoMapper(val source: Any?, val kind: Int, val argument: String?) : LambdaBase() {
    /**
     * In the assignment branch, an assignmentType that is null, empty or not a known constant
     * falls back to AssignmentType.ASSIGNMENT_TYPE_UNGRADED.
     */
    override fun mapResult(value: Any?): Any? = when (kind) {
        // When branches are tested top down, so this first branch takes kind 3 and also negative
        // kinds or kinds above 3; the final else is reached only for kind 0. A null response or a
        // null classes list gives an empty list.
        !in 0..2 -> {
            val cl = value as ClassesDTO?
            cl?.classes?.filter { it.published.isTrue() }?.map {
                ScheduleClass(
                    className = it?.className.orEmpty(),
                    colorCode = it?.colorCode.orEmpty(),
                    id = it?.id.orEmpty(),
                    // A non-numeric id falls back to a random four-digit id
                    numberId = try {
                        // The takeIf matters because "".toLong() throws: without it a null or
                        // blank id would land in the catch and get a random id, while here it
                        // becomes 0. Example: " 42 " trims to 42, while "abc" throws, and
                        // Math.random() in [0, 1) times 9000 plus 1000 truncates to a value from
                        // 1000 through 9999.
                        it?.id?.trim().orEmpty().takeIf { text -> text.isNotEmpty() }?.toLong() ?: 0L
                    } catch (e: NumberFormatException) {
                        (Math.random() * 9000 + 1000).toLong()
                    },
                    termClassComposeId = it?.termClassComposeId.orEmpty(),
                    teachers = it?.teachers?.map {
                        // A null teachers list yields an empty list; each teacher's missing text
                        // fields become empty strings and classCount goes through the imported
                        // orZero extension.
                        ScheduleTeacher(
                            id = it?.id.orEmpty(),
                            avatarUrl = it?.avatarUrl.orEmpty(),
                            email = it?.email.orEmpty(),
                            entityType = it?.entityType.orEmpty(),
                            firstName = it?.firstName.orEmpty(),
                            classCount = it?.classCount.toIntValue(),
                            lastName = it?.lastName.orEmpty()
                        )
                    }.orEmpty(),
                    roomId = it?.roomId.orEmpty(),
                    buildingId = it?.buildingId.orEmpty()
                )
            } ?: emptyList<ScheduleClass>()
        }

        2 -> (value as FormsRequestResponse?).let { response ->
            Form(
                id = response?.form?.id.toLongOrDefault(),
                name = response?.form?.name.orEmpty(),
                url = response?.form?.url?.replace("http:", "https:").orEmpty(),
                version = response?.form?.version.orEmpty(),
                fields = response?.form?.fields?.map {
                    // A missing fieldType defaults to FormFieldTypes.INPUT_FIELD, a missing items
                    // list to an empty list, and an item with no id to 0.
                    FormField(
                        id = it.id.toLongOrDefault(),
                        name = it.name.orEmpty(),
                        fieldType = it.fieldType ?: FormFieldTypes.INPUT_FIELD,
                        label = it.label.orEmpty(),
                        description = it.description.orEmpty(),
                        items = it.items?.map {
                            FormItem(
                                id = it.id ?: 0L,
                                name = it.name.orEmpty()
                            )
                        } ?: emptyList()
                    )
                } ?: emptyList(),
                introTitle = response?.form?.introTitle.orEmpty(),
                introDescription = response?.form?.introDescription.orEmpty(),
                fontColor = response?.form?.fontColor.orEmpty()
            )
        }


        // flaggedMessagesRole is the only field copied without a default, so it can be null in the
        // mapped model.
        1 -> (value as MobileSettingsDTO?).let { dto ->
            MobileSettingsDomainModel(
                roomsEnabled = dto?.roomsEnabled.isTrue(),
                mediaEnabled = dto?.mediaEnabled.isTrue(),
                flaggedMessages = dto?.flaggedMessages.isTrue(),
                flaggedMessagesRole = dto?.flaggedMessagesRole,
                chatMaxParticipants = dto?.chatMaxParticipants.toIntOrDefault(),
                enabledBehavior = dto?.enabledBehavior.isTrue(),
                formsEnabled = dto?.formsEnabled.isTrue()
            )
        }

        else -> (value as AssignmentDTO?).let { dto ->
            AssignmentDto(
                id = dto?.id.orEmpty(),
                classId = dto?.classId.orEmpty(),
                teacher = Teacher(
                    id = dto?.teacher?.id.orEmpty(),
                    firstName = dto?.teacher?.firstName.orEmpty(),
                    lastName = dto?.teacher?.lastName.orEmpty(),
                    avatarUrl = dto?.teacher?.avatarUrl.orEmpty(),
                    userId = dto?.teacher?.userId.orEmpty()
                ),
                districtId = dto?.districtId.orEmpty(),
                title = if (dto?.translatedAssignmentDTO?.title != dto?.title && dto?.translatedAssignmentDTO?.title != null)
                    dto?.translatedAssignmentDTO?.title.orEmpty()
                else
                    dto?.title.orEmpty(),
                instructions = if (dto?.translatedAssignmentDTO?.title != dto?.title && dto?.translatedAssignmentDTO?.title != null)
                    dto?.translatedAssignmentDTO?.instructions.orEmpty()
                else
                    dto?.instructions.orEmpty(),
                studentsIds = dto?.studentsIds ?: emptyList(),
                attachments = AttachmentListMapper.mapAttachments(dto?.attachments),
                links = dto?.links ?: emptyList(),
                state = dto?.state.orEmpty(),
                maxPoints = dto?.maxPoints.orEmpty(),
                assignmentType = AssignmentType.values().firstOrNull { it.name == dto?.assignmentType } ?: AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
                assignMode = dto?.assignMode.orEmpty(),
                dueDate = dto?.dueDate.orEmpty(),
                scheduledAt = dto?.scheduledAt.orEmpty(),
                createdAt = dto?.createdAt.orEmpty(),
                updatedAt = dto?.updatedAt.orEmpty(),
                fileRequired = dto?.fileRequired.isTrue(),
                statistics = SubmissionStatistics(
                    totalAssigned = dto?.statistics?.totalAssigned.orEmpty(),
                    totalSubmitted = dto?.statistics?.totalSubmitted.orEmpty(),
                    unreviewedSubmissionsCount = dto?.statistics?.unreviewedSubmissionsCount.orEmpty()
                ),
                submission = Submission(
                    id = dto?.submission?.id.orEmpty(),
                    classId = dto?.submission?.classId.orEmpty(),
                    studentId = dto?.submission?.studentId.orEmpty(),
                    assignmentId = dto?.submission?.assignmentId.orEmpty(),
                    reviewed = dto?.submission?.reviewed.isTrue(),
                    turnedIn = dto?.submission?.turnedIn.isTrue(),
                    grade = dto?.submission?.grade.orEmpty(),
                    draftGrade = dto?.submission?.draftGrade.orEmpty(),
                    createdAt = dto?.submission?.createdAt.orEmpty(),
                    updatedAt = dto?.submission?.updatedAt.orEmpty(),
                    turnedInAt = dto?.submission?.turnedInAt.orEmpty(),
                    reviewedAt = dto?.submission?.reviewedAt.orEmpty(),
                    content = SubmissionContent(
                        id = dto?.submission?.content?.id.orEmpty(),
                        content = dto?.submission?.content?.content.orEmpty(),
                        feedback = dto?.submission?.content?.feedback.orEmpty(),
                        version = dto?.submission?.content?.version.orEmpty(),
                        createdAt = dto?.submission?.content?.createdAt.orEmpty(),
                        turnedAt = dto?.submission?.content?.turnedAt.orEmpty(),
                        attachments = AttachmentListMapper.mapAttachments(dto?.submission?.content?.attachments)
                    ),
                    firstName = dto?.submission?.firstName.orEmpty(),
                    lastName = dto?.submission?.lastName.orEmpty(),
                    comment = dto?.submission?.comment.orEmpty()
                ),
                translated = dto?.translatedAssignmentDTO?.title != dto?.title && dto?.translatedAssignmentDTO?.title != null,
                alternateLink = dto?.alternateLink.orEmpty()
            )
        }

    }


    /**
     * Casts value to the mapped model type of the kind, not to the DTO. For class lists a null
     * becomes an empty list, and for settings and assignments a null is replaced by a model of
     * empty strings, empty lists and false values.
     */
    override fun resultOrDefault(value: Any?): Any? = when (kind) {
        !in 0..2 -> (value as List<ScheduleClass>?).orEmpty()
        // The form fallback has a zero id, empty text and no fields.
        2 -> Form(
            id = 0L,
            name = "",
            url = "",
            version = "",
            fields = emptyList(),
            introTitle = "",
            introDescription = "",
            fontColor = ""
        )
        // Unlike mapResult, which can leave flaggedMessagesRole null, this fallback always holds a
        // role object.
        1 -> (value as MobileSettingsDomainModel?) ?: MobileSettingsDomainModel(
            roomsEnabled = false,
            mediaEnabled = false,
            flaggedMessages = false,
            flaggedMessagesRole = FlaggedMessagesRolesDTO(),
            chatMaxParticipants = -1,
            enabledBehavior = false,
            formsEnabled = false
        )
        else -> (value as AssignmentDto?) ?: AssignmentDto(
            id = "",
            classId = "",
            teacher = Teacher(
                id = "",
                firstName = "",
                lastName = "",
                avatarUrl = "",
                userId = ""
            ),
            districtId = "",
            title = "",
            instructions = "",
            studentsIds = emptyList(),
            attachments = emptyList(),
            links = emptyList(),
            state = "",
            maxPoints = "",
            assignmentType = AssignmentType.ASSIGNMENT_TYPE_UNGRADED,
            assignMode = "",
            dueDate = "",
            scheduledAt = "",
            createdAt = "",
            updatedAt = "",
            fileRequired = false,
            statistics = SubmissionStatistics(
                totalAssigned = "",
                totalSubmitted = "",
                unreviewedSubmissionsCount = ""
            ),
            submission = Submission(
                id = "",
                classId = "",
                studentId = "",
                assignmentId = "",
                reviewed = false,
                turnedIn = false,
                grade = "",
                draftGrade = "",
                createdAt = "",
                updatedAt = "",
                turnedInAt = "",
                reviewedAt = "",
                content = SubmissionContent(
                    id = "",
                    content = "",
                    feedback = "",
                    version = "",
                    createdAt = "",
                    turnedAt = "",
                    attachments = emptyList()
                ),
                firstName = "",
                lastName = "",
                comment = ""
            ),
            translated = false,
            alternateLink = ""
        )
    }


    /**
     * Returns the raw API response, which mapResult expects as the DTO type of the same kind; the
     * cast of source decides which API is called.
     */
    override suspend fun fetch(): Any? = when (kind) {
        // argument goes in as userId and may be null, and the sort text is sent unchanged. For
        // kind 3 the same argument is the ward key used by saveToCache and loadFromCache.
        !in 0..2 -> (source as classes.ClassesViewModel).api.getClasses(
            userId = argument,
            sort = "published|desc,class_name|asc"
        )

        // argument is required for forms and a null throws here. It goes through the same replace
        // call as the mapped url, so the requested and stored urls match.
        2 -> (source as FormsRepository).api.getForm(
            url = argument!!.replace("http:", "https:")
        )

        // argument is placed after "Bearer " in the first parameter, and the repository's domain
        // is the second; a null argument is rendered by the string template as the text null.
        1 -> (source as AuthRepository).let {
            it.api.getMobileSettings(
                "Bearer $argument",
                it.domain
            )
        }

        else -> (source as ApiMapperHolder).api.getAssignment(
            baseURL = argument
        )
    }


    /**
     * Only kind 3 writes, and every other kind does nothing. value is cast to a non-null list, so
     * a null value throws. With an argument, the list is stored under that ward id; without one,
     * it replaces the shared classListState value.
     */
    override fun saveToCache(value: Any?): Unit = when (kind) {
        3 -> with(source as classes.ClassesViewModel) {
            (value as List<ScheduleClass>).let { list ->
                argument?.let { wardId -> classesByWardId[wardId] = list } ?: classListState.update { list }
            }
        }

        else -> {}
    }


    override fun loadFromCache(): Any? = when (kind) {
        // For a ward with no stored entry, this falls back to the shared list's current value,
        // wrapped by MutableStateFlow. With no argument at all, the state object itself is returned,
        // not a wrapped list.
        3 -> with(source as classes.ClassesViewModel) {
            // The ?: reacts only to a missing entry, so a ward stored with an empty list gets that
            // empty list back rather than the shared one.
            argument?.let { wardId ->
                MutableStateFlow(classesByWardId[wardId] ?: classListState.value)
            } ?: classListState
        }

        else -> null
    }


    /**
     * True for kind 0, kind 3 and any kind outside 0 to 2; of those, only kind 3 has entries in
     * loadFromCache and saveToCache.
     */
    override fun useCache(): Boolean = kind !in intArrayOf(1, 2)
}
