package uimodels

/** A reward in the student's overview: its cost in points and whether the balance reaches it. */
data class RewardUI(
    val id: String,
    val name: String,
    val count: Int,
    val imageUrl: String,
    val selected: Boolean,
)
