/*
 * Splits the input around regex matches. Each item is the range between the end of one match and
 * the start of the next. The text after the last match is the final item. The next item is
 * computed lazily and cached, so hasNext and next can be called in any order.
 */
package app.text.regex

class MatchSequenceIterator(private val input: RegexMatchSequence) : Iterator<IntRange> {
    private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    private var nextItem: IntRange? = null
    private var count: Int = 0
    private var nextSearchIndex: Int = input.startIndex.coerceIn(0, input.input.length)
    private var nextStartIndex: Int = nextSearchIndex

    private fun calculateNext() {
        if (nextStartIndex < 0) {
            nextState = 0
            nextItem = null
            return
        }

        // Example with limit 2 on "a,b,c" split on commas: the first call finds the comma at 1 and
        // yields 0..0. The second call reaches count 2 and yields the rest, 2..4, without
        // splitting it. count only advances when limit is positive.
        if (input.limit > 0 && ++count >= input.limit || nextStartIndex > input.input.length) {
            nextItem = nextSearchIndex..input.input.lastIndex
            nextStartIndex = -1
        } else {
            val match = input.getNextMatch(input.input, nextStartIndex)

            if (match == null) {
                nextItem = nextSearchIndex..input.input.lastIndex
                nextStartIndex = -1
            } else {
                val (index, length) = match
                nextItem = nextSearchIndex until index
                nextSearchIndex = index + length
                // Next time start scanning from next char if the match was empty
                nextStartIndex = nextSearchIndex + (if (length == 0) 1 else 0)
            }
        }

        nextState = 1
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calculateNext()

        if (nextState == 0)
            throw NoSuchElementException()

        val result = nextItem!!
        nextItem = null
        nextState = -1

        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calculateNext()
        return nextState == 1
    }
}
