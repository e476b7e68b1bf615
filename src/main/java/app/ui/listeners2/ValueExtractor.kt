/*
 * Maps an argument to a value according to kind. Kinds 0 and 1 return Unit. Kinds 2 and 3 cast the
 * argument to EditText and return its text as a String.
 */
package app.ui.listeners2

import android.widget.EditText

class ValueExtractor(private val kind: Int):
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            else -> {
                return (p1 as EditText).text.toString()
            }
        }
        return Unit
    }

    companion object {
        val BOOLEAN_MAPPER = ValueExtractor(0)
        val NUMBER_MAPPER = ValueExtractor(1)
        val TEXT_MAPPER = ValueExtractor(2)
        val TEXT_MAPPER_ALT = ValueExtractor(3)
    }
}
