package com.branelor.assignments.provider.repository.models

import androidx.annotation.Keep
import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName

/** An assignment as the rooms server sends it, with the caller's (or the ward's) submission. */
@Keep
data class AssignmentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("teacher") val teacher: TeacherDTO? = null,
    @SerializedName("districtId") val districtId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("instructions") val instructions: String? = null,
    @SerializedName("studentsIds") val studentsIds: List<String>? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null,
    @SerializedName("links") val links: List<String>? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("maxPoints") val maxPoints: String? = null,
    @SerializedName("assignmentType") val assignmentType: String? = null,
    @SerializedName("assignMode") val assignMode: String? = null,
    @SerializedName("dueDate") val dueDate: String? = null,
    @SerializedName("scheduledAt") val scheduledAt: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("fileRequired") val fileRequired: Boolean? = null,
    @SerializedName("alternateLink") val alternateLink: String? = null,
    @SerializedName("statistics") val statistics: AssignmentStatisticsDTO? = null,
    @SerializedName("submission") val submission: SubmissionDTO? = null,
    @SerializedName("translatedAssignmentDTO") val translatedAssignmentDTO: TranslatedAssignmentDTO? = null,
    @SerializedName("status") val status: String? = null,
)

/** How many students an assignment went to, how many turned it in and how many wait for review. */
@Keep
data class AssignmentStatisticsDTO(
    @SerializedName("totalAssigned") val totalAssigned: String? = null,
    @SerializedName("totalSubmitted") val totalSubmitted: String? = null,
    @SerializedName("unreviewedSubmissionsCount") val unreviewedSubmissionsCount: String? = null,
)

/** A student's submission of an assignment; [content] is its latest version. */
@Keep
data class SubmissionDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("studentId") val studentId: String? = null,
    @SerializedName("assignmentId") val assignmentId: String? = null,
    @SerializedName("reviewed") val reviewed: Boolean? = null,
    @SerializedName("turnedIn") val turnedIn: Boolean? = null,
    @SerializedName("grade") val grade: String? = null,
    @SerializedName("draftGrade") val draftGrade: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("turnedInAt") val turnedInAt: String? = null,
    @SerializedName("reviewedAt") val reviewedAt: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("content") val content: SubmissionContentDTO? = null,
)

/** One version of a submission: the text, the teacher's feedback and the files. */
@Keep
data class SubmissionContentDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("feedback") val feedback: String? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("turnedAt") val turnedAt: String? = null,
    @SerializedName("attachments") val attachments: List<Attachment>? = null,
)

/** The versions of a submission, newest first. */
@Keep
data class SubmissionHistoryDTO(
    @SerializedName("submissions") val submissions: List<SubmissionContentDTO>? = null,
)
