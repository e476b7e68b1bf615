/*
 * Swaps a TextView between two states around a transition, driven by owner.mode. e sets the before
 * text and, for an EditText, its input type and IME options; when mode is above 0 it also saves
 * the current colour and applies afterTextColor. b sets the after text and settings and restores
 * the saved colour. Mode 2 changes only the colour, mode 0 only the text.
 */
package app.ui2

import android.widget.EditText
import android.widget.TextView

class TextSwapTransition(
    val owner: TextSwapOwner,
    val textView: TextView,
    val beforeText: CharSequence,
    val beforeInputType: Int,
    val beforeImeOptions: Int,
    val afterTextColor: Int,
    val afterText: CharSequence?,
    val afterInputType: Int,
    val afterImeOptions: Int,
) : l2.t_2() {
    /**
     * Set by e and read by b, so e has to run first or b applies 0.
     */
    var savedTextColor: Int = 0

    override fun b(transition: l2.s_2) {
        owner.also {
            if (it.mode != 2) {
                textView.text = afterText
                if (textView is EditText) {
                    TextSwapOwner.applyInput(
                        textView,
                        afterInputType,
                        afterImeOptions
                    )
                }
            }
            if (it.mode > 0) textView.setTextColor(savedTextColor)
        }
    }

    override fun c(transition: l2.s_2) {
        transition.w(this)
    }

    override fun e(transition: l2.s_2) {
        owner.also {
            if (it.mode != 2) {
                textView.text = beforeText
                if (textView is EditText) {
                    TextSwapOwner.applyInput(
                        textView,
                        beforeInputType,
                        beforeImeOptions
                    )
                }
            }
            if (it.mode > 0) {
                savedTextColor = textView.currentTextColor
                textView.setTextColor(afterTextColor)
            }
        }
    }
}
