/*
 * Handles the tags that Html's parser passes to it. For each iframe, it copies the src value from
 * the raw source text into the output. For the html tag, it may insert a bullet. tagStart is a
 * one-element cursor into expandableText that is shared across calls and advances in tag order.
 */
package app.ui.listeners2

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

class IframeTagHandler(
    private val expandableText: CharSequence,
    private val tagStart: IntArray
) : Html.TagHandler {

    override fun handleTag(
        opening: Boolean,
        tag: String?,
        output: Editable?,
        xmlReader: XMLReader?
    ) {

        if (tag == IFRAME_TAG) {
            if (opening) {
                val startTag = "<$tag"
                // Example: with cursor 0 and text x<iframe src="a">, startPos is 1 + 7 = 8, endPos
                // is 17 (just past '>'), the slice src="a"> yields a, and " a" is appended.
                val startPos = expandableText.indexOf(
                    string = startTag,
                    startIndex = tagStart.first()
                ) + startTag.length

                val endPos = expandableText.indexOf(">", startPos) + 1
                // Appends the value of the iframe's src attribute to the output.
                expandableText
                    .substring(startPos, endPos)
                    .split(Regex(" "))
                    .first { attribute ->
                        attribute.startsWith(IFRAME_SRC_ATTRIBUTE)
                    }
                    .split(Regex("="), 2)[IFRAME_SRC_INDEX].trim().trimEnd('>').trim('"', '\'').takeIf { src ->
                        src.isNotBlank()
                    }?.run {
                        output!!.append(" ").append(this)
                    }
                // Moves the cursor past this opening tag, so the next search starts after it.
                tagStart[FIRST_INT_VALUE] = endPos
            } else {
                val closingTag = "</$tag>"
                val endPos = expandableText.indexOf(
                    closingTag,
                    tagStart[FIRST_INT_VALUE]
                ) + closingTag.length
                // Moves the cursor past the closing tag, so a following iframe is found from
                // there.
                tagStart[FIRST_INT_VALUE] = endPos
            }
        } else if (tag == HTML_TAG) {
            // Only the opening html tag gets the newline-tab-bullet, and only when the whole text
            // begins with the list prefix.
            if (expandableText.startsWith(HTML_LIST_PREFIX) && opening) {
                output!!.append(HTML_LIST_REPLACEMENT)
            }
        }
    }

    private companion object {
        const val FIRST_INT_VALUE = 0
        const val IFRAME_TAG = "iframe"
        const val HTML_TAG = "html"
        const val IFRAME_SRC_ATTRIBUTE = "src"
        const val IFRAME_SRC_INDEX = 1
        const val HTML_LIST_PREFIX = "<ul><li><br>"
        const val HTML_LIST_REPLACEMENT = "\n\t•"
    }
}
