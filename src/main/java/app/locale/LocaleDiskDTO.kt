/*
 * Holds a locale name and code, with a matching readable toString.
 */
package app.locale

data class LocaleDiskDTO(
    val name: String,
    val code: String,
) {
    override fun toString(): String {
        return "LocaleDiskDTO(name=$name, code=$code)"
    }
}
