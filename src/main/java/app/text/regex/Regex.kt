/*
 * Wraps a compiled java.util.regex Pattern; matches succeeds only when the whole input matches.
 */
package app.text.regex

import java.io.Serializable
import java.util.regex.Pattern

class Regex(pattern: String) : Serializable {
    val nativePattern: Pattern = Pattern.compile(pattern)

    fun matches(input: CharSequence): Boolean {
        return nativePattern.matcher(input).matches()
    }

    override fun toString(): String {
        return nativePattern.toString()
    }
}
