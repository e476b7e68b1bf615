/*
 * Places the slider's value label again each time the slider is laid out, so the label follows the
 * new track width.
 */
package app.forms.details2

import android.view.View
import app.models.sections.ScaleQuestion

class SliderLayoutListener(
    private val owner: SliderQuestionViewHolder,
    private val question: ScaleQuestion
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The choice index is the slider's offset from valueFrom, e.g. valueFrom 1 and value 3
        // read choices[2], and that choice's title is parsed as the position.
        owner.updateThumbPosition(
            question = question,
            position = question.choices[(owner.itemBinding.slider.value - owner.itemBinding.slider.valueFrom).toInt()].title.toFloat()
        )
    }
}
