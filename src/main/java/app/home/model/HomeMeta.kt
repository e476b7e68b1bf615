/*
 * Carries home feed metadata, currently only the logo URL.
 */
package app.home.model

data class HomeMeta(
    val logoUrl: String
)
