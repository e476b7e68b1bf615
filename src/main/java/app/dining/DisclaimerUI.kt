/*
 * Immutable pair of display strings, compared by value as a data class.
 */
package app.dining

data class DisclaimerUI(
    val fdaStatement: String,
    val mobileLinkText: String,
)
