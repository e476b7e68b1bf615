/*
 * Each iterator call starts a fresh MatchSequenceIterator, so the sequence can be walked more than
 * once.
 */
package app.text.regex

class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (input: CharSequence, startIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = MatchSequenceIterator(this)
}
