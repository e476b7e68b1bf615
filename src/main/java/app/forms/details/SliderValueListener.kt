/*
 * Tracks a slider drag. When the touch starts, it recolours the slider through the adapter. On
 * release, it submits the whole-number value as the answer.
 */
package app.forms.details

import app.databinding.SliderPanelBinding
import app.models.groups.QuestionAnswer
import app.models.groups.QuestionUi
import com.google.android.material.slider.Slider

class SliderValueListener(
    private val owner: QuestionsAdapter,
    private val binding: SliderPanelBinding,
    private val slider: Slider,
    private val questionUI: QuestionUi,
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        owner.applySliderColors(binding.root.context, slider, true)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // A value of 3.7f truncates to 3 and becomes "3"; first throws NoSuchElementException if
        // no option has that value.
        val optionValue = this.slider.value.toInt().toString()
        owner.viewModel.submitAnswer(
            QuestionAnswer(
                questionUI.questionId,
                this.slider.value.toInt().toString(),
                questionUI.options.first { it.value == optionValue }.id,
            ),
        )
    }
}
