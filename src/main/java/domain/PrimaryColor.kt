package domain

/** A colour of a school's branding. */
data class PrimaryColor(
    val alpha: Int,
    val hex: String,
    val hex8: String,
)
