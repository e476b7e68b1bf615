/*
 * Reacts when the user starts dragging the slider. It marks the question touched, so a later bind
 * restores its value instead of the midpoint. It also colors the thumb stroke, drops any error
 * highlight and shows the floating label.
 */
package app.forms.details2

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import app.models.sections.ScaleQuestion
import com.google.android.material.slider.Slider

class SliderStateListener(
    private val adapter: FormDetailsAdapter,
    private val owner: SliderQuestionViewHolder,
    private val question: ScaleQuestion
) : Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {
        // Uses the theme color when it is valid and the logo color resource otherwise.
        if (adapter.themeColor.isValidColor()) {
            owner.itemBinding.slider.thumbStrokeColor =
                ColorStateList.valueOf(Color.parseColor(adapter.themeColor))
        } else {
            owner.itemBinding.slider.thumbStrokeColor =
                owner.itemBinding.root.context.getColorStateList(R.color.ppb_logo)
        }
        question.touched = true
        if (owner.itemBinding.dividerView.isVisible) {
            owner.itemBinding.dividerView.isVisible = false
            owner.itemBinding.container.background = null
        }
        owner.itemBinding.container.background = null
        owner.itemBinding.minView.isVisible = true
    }

    /**
     * Nothing happens when the drag ends; value updates arrive through the change listener.
     */
    override fun onStopTrackingTouch(slider: Slider) {
    }
}
