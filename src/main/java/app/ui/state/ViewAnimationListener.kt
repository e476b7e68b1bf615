/*
 * Animator listener with two modes. Mode 0 tracks an ItemAnimator item-move animation and hands
 * the item holder back to the animator when it finishes. Mode 1 swaps a TextView's text at the end
 * of an animation. The secondary constructors map their arguments onto the shared fields, so what
 * each field means depends on the mode.
 */
package app.ui.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.EditText
import android.widget.TextView
import app.ui2.TextFieldHelper

class ViewAnimationListener(
    private val mode: Int,
    private val owner: Any,
    private val subject: Any,
    private val view: View,
    private val firstValue: Int,
    private val secondValue: Int,
    private val payload: Any

) : AnimatorListenerAdapter() {

    constructor(
        itemAnimator: ItemAnimator,
        holder: ItemAnimator.ItemHolder,
        deltaX: Int,
        view: View,
        deltaY: Int,
        animator: ViewPropertyAnimator
    ) : this(
        0,
        itemAnimator,
        holder,
        view,
        deltaX,
        deltaY,
        animator
    )

    constructor(
        oldText: CharSequence,
        textView: TextView,
        newText: CharSequence,
        helper: TextFieldHelper,
        selectionStart: Int,
        selectionEnd: Int
    ) : this(
        1,
        helper,
        oldText,
        textView,
        selectionStart,
        selectionEnd,
        newText
    )

    /**
     * In mode 0, a cancel resets to 0 the translation of each axis that had a non-zero delta; end
     * still runs after the cancel and finishes the item.
     */
    override fun onAnimationCancel(animator: Animator) {
        if (mode == 0) {
            val deltaX: Int = firstValue
            if (deltaX != 0)
                view.translationX = 0f
            val deltaY: Int = secondValue
            if (deltaY != 0)
                view.translationY = 0f
        }
        else super.onAnimationCancel(animator)
    }

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            // Detaches the listener so this view's ViewPropertyAnimator does not call it on later
            // animations, then finishes the holder, drops it from pendingAnimations and notifies
            // the animator.
            0 -> {
                (payload as ViewPropertyAnimator).setListener(null)
                (owner as ItemAnimator).finishAnimation(subject as ItemAnimator.ItemHolder)
                (owner).pendingAnimations.remove(
                    (subject)
                )
                (owner).dispatchFinished()
            }
            else -> {
                val oldText = subject as CharSequence
                val textView = view as TextView
                // The new text is applied only if the text is still the one seen at start, so a
                // change made in the meantime is not overwritten; the selection is restored only
                // for an EditText.
                if (oldText == textView.text) {
                    textView.text = (payload as CharSequence)
                    if (textView is EditText) {
                        TextFieldHelper.setSelection(
                            textView,
                            firstValue,
                            secondValue
                        )
                    }
                }
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            0 -> Unit
            else -> super.onAnimationStart(animator)
        }
    }
}
