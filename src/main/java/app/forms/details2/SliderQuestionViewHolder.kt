/*
 * Renders a scale question as a Material slider with a floating label, minView, that follows the
 * thumb. bindQuestion detaches the listeners of an earlier bind, sets the starting value and range
 * from the question, and attaches three helpers that call back into this holder. The layout and
 * change listeners route through updateThumbPosition, while the touch listener marks the question
 * touched. updateThumbPosition writes the value straight into the question object and moves the
 * label. The question and the label are therefore state shared between this holder and its
 * listeners.
 */
package app.forms.details2

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.models.sections.ScaleQuestion
import app.ui.binding2.SliderBinding
import kotlin.math.roundToInt

class SliderQuestionViewHolder(
    private val adapter: FormDetailsAdapter,
    val itemBinding: SliderBinding
) : QuestionViewHolder(adapter, itemBinding) {
    /**
     * View offers no call that clears every layout listener, so the instance is kept to remove it
     * on the next bind.
     */
    private var layoutListener: View.OnLayoutChangeListener? = null

    init {
        // Applied once per holder: the active track and the inactive ticks take the theme color,
        // and the inactive track and the active ticks take the adapter's placeholder color.
        if (adapter.themeColor.isValidColor()) {
            with(itemBinding) {
                labelView.setTextColor(Color.parseColor(adapter.themeColor))
                with(slider) {
                    trackActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.themeColor))
                    tickActiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.placeholder))
                    trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.placeholder))
                    tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(adapter.themeColor))
                }
            }
        }
    }

    fun bindQuestion(question: ScaleQuestion) {
        clearState()
        // Listeners are detached first so the values set below on a recycled holder do not reach
        // listeners bound to the previous question.
        layoutListener?.let { itemBinding.slider.removeOnLayoutChangeListener(it) }
        itemBinding.slider.clearOnChangeListeners()
        itemBinding.slider.clearOnSliderTouchListeners()

        // An untouched question starts at half of max, rounded, e.g. max 5 gives 2.5 and then 3,
        // with a hint-colored thumb stroke; a touched question restores its stored value with the
        // logo color.
        if (!question.touched) {
            itemBinding.slider.thumbStrokeColor =
                itemBinding.root.context.getColorStateList(R.color.ppb_input_hint)
            itemBinding.minView.visibility = View.INVISIBLE
            itemBinding.slider.value = (question.max.toFloat() / 2).roundToInt().toFloat()
        } else {
            itemBinding.slider.thumbStrokeColor =
                itemBinding.root.context.getColorStateList(R.color.ppb_logo)
            itemBinding.minView.isVisible = true
            itemBinding.slider.value = question.value.toFloat()
        }

        itemBinding.titleView.text = question.title
        itemBinding.valueView.text = question.valueLabel

        itemBinding.state = question
        itemBinding.valueTo.text = question.max.toString()

        itemBinding.minView.visibility = View.INVISIBLE

        if (adapter.themeColor.isValidColor()) {
            itemBinding.minView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                ContextCompat.getDrawable(itemBinding.root.context, R.drawable.ic_arrow_down_30dp)?.apply {
                    DrawableCompat.setTint(this, Color.parseColor(adapter.themeColor))
                }
            )
        }

        itemBinding.slider.apply {
            // The range starts at the first choice's title parsed as a float, so choices must be
            // non-empty and that title numeric; stepSize 1 gives one stop per whole number up to
            // max.
            valueFrom = question.choices[0].title.toFloat()
            valueTo = question.max.toFloat()
            stepSize = 1.0f
            // Listeners from an earlier bind are removed at the start of bind, so a recycled
            // holder keeps only one set.
            layoutListener = SliderLayoutListener(this@SliderQuestionViewHolder, question)
            addOnLayoutChangeListener(layoutListener)
            addOnChangeListener(SliderChangeListener(this@SliderQuestionViewHolder, question))
            addOnSliderTouchListener(SliderStateListener(adapter, this@SliderQuestionViewHolder, question))
        }

        // Only evaluated when errors has a value; a match on this question and position reapplies
        // the theme colors and shows the error card, and otherwise any earlier highlight is
        // cleared.
        adapter.viewModel.errors.value?.let {
            if (it.contains(QuestionAnswerKey(question, bindingAdapterPosition))) {
                with(adapter) {
                    if (themeColor.isValidColor()) {
                        itemBinding.labelView.setTextColor(Color.parseColor(themeColor))
                        itemBinding.slider.apply {
                            trackActiveTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
                            tickActiveTintList = ColorStateList.valueOf(Color.parseColor(placeholder))
                            trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(placeholder))
                            tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(themeColor))
                        }
                    }
                }
                itemBinding.dividerView.isVisible = true
                itemBinding.container.background = itemBinding.root.context.getDrawable(R.drawable.bg_error_stroke_card)
            } else {
                itemBinding.dividerView.isVisible = false
                itemBinding.container.background = null
            }
        }
    }

    fun updateThumbPosition(question: ScaleQuestion, position: Float) {
        // The position is stored into the question itself, truncated to an Int, and shown as the
        // label text.
        question.value = position.toInt()
        itemBinding.minView.text = question.value.toString()
        // scale is the thumb's fraction along the range, e.g. valueFrom 1, valueTo 5 and position
        // 2 give 0.25; on a 400 px track that is 100 px from the left, or 300 px in a
        // right-to-left layout.
        val scale = (position - itemBinding.slider.valueFrom) /
            (itemBinding.slider.valueTo - itemBinding.slider.valueFrom)
        // Right-to-left layouts measure the track from the opposite end
        val xPosition: Int =
            (
                (
                    if (ViewCompat.getLayoutDirection(itemBinding.root) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        1 - scale
                    } else {
                        scale
                    }
                    ) * itemBinding.slider.trackWidth
                ).toInt()
        // trackSidePadding is already in pixels and is added as is.
        val sliderOffset: Int =
            itemBinding.slider.trackSidePadding
        // Half the label's width is subtracted to center it over the thumb, and then it is shifted
        // by 5 px; e.g. padding 24, x 100 and width 40 place it at 109.
        itemBinding.minView.x = (
            (
                sliderOffset +
                    xPosition -
                    (itemBinding.minView.width / 2) + 5
                )
            ).toFloat()
        // The start label is gone only while the position equals valueFrom, and the end label is
        // hidden only while it equals valueTo.
        itemBinding.valueFrom.isGone = position == itemBinding.slider.valueFrom
        itemBinding.valueTo.isVisible = position != itemBinding.slider.valueTo
    }
}
