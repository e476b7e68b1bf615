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
)

/** One reward a student can spend points on. */
data class Incentive(
    val id: String,
    val name: String,
    val cost: Int,
)
