/*
 * Holds one line of score text for display, with a primary flag.
 */
package app.athletics2

data class AthleticsScoreLineUI(
    val id: String,
    val isPrimary: Boolean,
    val text: String,
)
