/*
 * Metadata for the whole HomeFeedUI, here only the logo URL.
 */
package app.home.model2

data class HomeMetaUI(
    val logoUrl: String
)
