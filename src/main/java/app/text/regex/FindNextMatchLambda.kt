/*
 * Finds the first match of the regex in the input at or after startIndex, or returns null when
 * there is none.
 */
package app.text.regex

internal class FindNextMatchLambda(
    private val regex: Regex,
    private val input: CharSequence,
    private val startIndex: Int
) : () -> MatchResult? {
    override fun invoke(): MatchResult? {
        val matcher = regex.nativePattern.matcher(input)
        return if (matcher.find(startIndex)) MatchResult(matcher, input) else null
    }
}
