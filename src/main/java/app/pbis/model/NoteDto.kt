package app.pbis.model

/** A student's overview: profile, points balance and the rewards on offer. */
data class NoteDto(
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String,
    val userId: String,
    val balance: Int,
    val rewards: List<Incentive>,
    val incentives: List<BehaviorLogEntry> = emptyList(),
) {
    val picture: String get() = avatarUrl
    val points: Int get() = balance
    val id: String get() = userId
}

/** One entry of a student's behaviour log: what was given or spent, its points and the note. */
data class BehaviorLogEntry(
    val id: String,
    val name: String,
    val points: Int,
    val description: String,
    val image: String,
    val type: String,
)

/** One reward a student can spend points on. */
data class Incentive(
    val id: String,
    val name: String,
    val cost: Int,
)
