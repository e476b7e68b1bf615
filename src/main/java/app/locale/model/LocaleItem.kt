/*
 * Pairs a display name with a code; toString prints it under the name Locale.
 */
package app.locale.model

data class LocaleItem(val displayName: String, val code: String) {
    override fun toString(): String = "Locale(displayName=$displayName, code=$code)"
}
