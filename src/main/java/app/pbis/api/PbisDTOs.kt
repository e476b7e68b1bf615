package app.pbis.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IncentivesResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("rewardIncentives") val rewardIncentives: List<RewardIncentiveDTO>? = null,
)

@Keep
data class RewardsResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("rewards") val rewards: List<RewardDTO>? = null,
)

@Keep
data class StudentIncentivesResponseDTO(
    @field:SerializedName("student") val student: PbisStudentDTO? = null,
    @field:SerializedName("rewardIncentives") val rewardIncentives: List<RewardIncentiveDTO>? = null,
    @field:SerializedName("rewards") val rewards: List<RewardDTO>? = null,
)

@Keep
data class PbisStudentDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("email") val email: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
    @field:SerializedName("balance") val balance: Int? = null,
)

@Keep
data class RewardIncentiveDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("points") val points: Int? = null,
    @field:SerializedName("icon") val icon: String? = null,
)

@Keep
data class RewardDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("cost") val cost: Int? = null,
)

@Keep
data class NotesResponseDTO(@field:SerializedName("notes") val notes: List<NoteDTO>? = null)

@Keep
data class NoteDTO(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("classId") val classId: String? = null,
    @field:SerializedName("note") val note: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("author") val author: NoteAuthorDTO? = null,
    @field:SerializedName("translatedNoteDTO") val translatedNoteDTO: TranslatedNoteDTO = TranslatedNoteDTO(),
)

@Keep
data class NoteAuthorDTO(
    @field:SerializedName("userId") val userId: String? = null,
    @field:SerializedName("firstName") val firstName: String? = null,
    @field:SerializedName("lastName") val lastName: String? = null,
    @field:SerializedName("avatarUrl") val avatarUrl: String? = null,
)

@Keep
data class TranslatedNoteDTO(@field:SerializedName("note") val note: String? = null)
