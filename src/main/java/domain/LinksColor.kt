package domain

/** The link colour of a school's branding. */
data class LinksColor(
    val alpha: Int,
    val hex: String,
    val hex8: String,
)
