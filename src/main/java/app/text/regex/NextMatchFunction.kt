/*
 * Finds the match after the given one. It searches one character past an empty match so the search
 * moves forward. It returns null past the input's end or when no match is left.
 */
package app.text.regex

internal object NextMatchFunction : (MatchResult) -> MatchResult? {
    override fun invoke(p1: MatchResult): MatchResult? {
        val matcher = p1.matcher
        val nextIndex = matcher.end() + (if (matcher.end() == matcher.start()) 1 else 0)
        if (nextIndex <= p1.input.length) {
            val nextMatcher = matcher.pattern().matcher(p1.input)
            return if (nextMatcher.find(nextIndex)) MatchResult(nextMatcher, p1.input) else null
        }
        return null
    }
}
