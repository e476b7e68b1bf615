/*
 * A function that returns its string argument unchanged.
 */
package app.text.regex

internal object IdentityLineMapper : Function1<String, String> {
    override fun invoke(p1: String): String {
        return p1
    }
}
