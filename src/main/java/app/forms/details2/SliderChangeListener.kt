/*
 * Keeps the slider's floating value label in step with every value change, whether it came from
 * the user or from code, and then pulls focus to the slider.
 */
package app.forms.details2

import app.models.sections.ScaleQuestion
import com.google.android.material.slider.Slider

class SliderChangeListener(
    private val owner: SliderQuestionViewHolder,
    private val question: ScaleQuestion
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        owner.updateThumbPosition(
            question = question,
            position = value
        )
        owner.itemBinding.slider.requestFocusFromTouch()
    }
}
