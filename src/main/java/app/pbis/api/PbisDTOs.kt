/*
 * Gson models of the PBIS responses. @field:SerializedName puts each JSON key on the backing field
 * Gson reads, and @Keep keeps the classes for that reflection. Most fields are nullable and
 * default to null, so a missing key reaches the mappers as null and they supply "" or 0.
 */
package app.pbis.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A student and the reward incentives they can be given, with the same keys as the organization
 * response except rewards.
 */
@Keep
data class IncentivesResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("rewardIncentives") val rewardIncentives: List<RewardIncentiveDTO>? = null,
)

/**
 * The rewards a student can spend points on; toIncentives maps its list.
 */
@Keep
data class RewardsResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("rewards") val rewards: List<RewardDTO>? = null,
)

/**
 * The organization endpoint's response, combining the student, the reward incentives and the
 * rewards in one body.
 */
@Keep
data class StudentIncentivesResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("rewardIncentives") val rewardIncentives: List<RewardIncentiveDTO>? = null,
    @field:SerializedName("rewards") val rewards: List<RewardDTO>? = null,
)

/**
 * The student shared by several responses; the overview use case reads a null balance as 0.
 */
@Keep
data class PbisStudentDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName("balance") val balance: Int? = null,
)

/**
 * Unlike the other models, every field here has a non-null default, so an absent key gives "" or 0
 * instead of null.
 */
@Keep
data class RewardIncentiveDTO(
    @field:SerializedName("id") val id: String = "",
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("points") val points: Int = 0,
    @field:SerializedName("icon") val icon: String = "",
) {
    /** The icon's name, which the app shows as "<name>.png". */
    val image: String get() = icon
}

/**
 * Every field is nullable; toIncentives turns a null id or name into "" and a null cost into 0.
 */
@Keep
data class RewardDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("cost") val cost: Int? = null,
)

/**
 * A body without the notes key leaves notes null rather than an empty list.
 */
@Keep
data class NotesResponseDTO(@field:SerializedName("notes") val notes: List<NoteDTO>? = null)

/**
 * translatedNoteDTO defaults to an empty TranslatedNoteDTO, so with the key absent its note is
 * null while the object itself is present.
 */
@Keep
data class NoteDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("classId") val classId: String? = null,
    @field:SerializedName("note") val note: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("author") val author: NoteAuthorDTO? = null,
    @field:SerializedName("translatedNoteDTO") val translatedNoteDTO: TranslatedNoteDTO = TranslatedNoteDTO(),
)

/**
 * The note's author; each name part may be null.
 */
@Keep
data class NoteAuthorDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
)

/**
 * note stays null when the body carries no translated text.
 */
@Keep
data class TranslatedNoteDTO(@field:SerializedName("note") val note: String? = null)

/** GET v1/students/{studentId}/overview?class_id: the student and their behaviour log in the class. */
@Keep
data class OverviewResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("incentives") val incentives: List<BehaviorLogEntryDTO>? = null,
)

/** One entry of the log: an incentive given (type INCENTIVE_POSITIVE / _NEGATIVE) or a reward spent (INCENTIVE_REWARD). */
@Keep
data class BehaviorLogEntryDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("points") val points: Int? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("type") val type: String? = null,
)
