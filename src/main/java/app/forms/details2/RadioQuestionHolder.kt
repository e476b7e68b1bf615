/*
 * Row holder for a single-selection question that shows its options as radio buttons. Construction
 * and binding both apply the adapter's theme color when it has text. bindRadioQuestion checks
 * whether the view model's current error list holds this question, showing or clearing the error
 * styling, then rebuilds one button per option, each tagged with the option id and wired to
 * onClickRadioOption. Finally it checks the button whose tag matches the question's selected
 * option id, or clears the group when there is none.
 */
package app.forms.details2

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import app.models.sections.SingleSelectionQuestion
import app.ui.binding2.RadioButtonGroupBase
import app.ui.binding2.SearchFieldBindingBase
import com.branelor.media.sytalix.R
import com.google.android.material.radiobutton.MaterialRadioButton
import drawables.DrawableUtils
import app.extensions.hasText

class RadioQuestionHolder(
    val adapter: FormDetailsAdapter,
    val binding: SearchFieldBindingBase
) : PhoneNumberTransform(adapter, binding) {

    init {
        with(adapter) {
            // The title color is set once per holder, and themeColor must be a string
            // Color.parseColor accepts, or it throws IllegalArgumentException.
            if (themeColor.hasText()) {
                binding.questionTitle.setTextColor(Color.parseColor(themeColor))
            }
        }
    }

    fun bindRadioQuestion(question: SingleSelectionQuestion) {
        prepareBind()
        binding.question = question
        // When the error list is null, neither branch below runs, so the error message and
        // background stay as an earlier bind of this row left them.
        val currentQuestionList =
            adapter.viewModel.errors.value
        if (currentQuestionList != null) {
            // List.contains compares with equals, so membership depends on how a freshly built key
            // from this question and e() equals the stored keys.
            if (currentQuestionList.contains(QuestionAnswerKey(question, e()))) {
                with(adapter) {
                    if (themeColor.hasText()) {
                        binding.questionTitle.setTextColor(Color.parseColor(themeColor))
                        // ColorStateList uses the first matching entry: a checked button matches
                        // the first and takes the theme color, while a plain unchecked,
                        // non-activated button falls through to the last and takes grey1.
                        val states = arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            // CHECKED
                            intArrayOf(android.R.attr.state_activated),
                            // ACTIVATED
                            intArrayOf(-android.R.attr.state_activated) // DEFAULT
                        )

                        // Create an array of colors
                        val colors = intArrayOf(
                            Color.parseColor(
                                themeColor
                            ),        // CHECKED
                            Color.parseColor(
                                themeColor
                            ),        // ACTIVATED
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.grey1
                            )  // DEFAULT
                        )
                        // Buttons already in the group are retinted, and any child that is not a
                        // MaterialRadioButton is skipped.
                        for (i in 0 until binding.radioGroup.childCount) {
                            binding.radioGroup
                                .getChildAt(i).let { v ->
                                    if (v is MaterialRadioButton) {
                                        v.compoundDrawableTintList =
                                            ColorStateList(
                                                states,
                                                colors
                                            )
                                        v.setBackgroundTintList(
                                            ColorStateList(
                                                states,
                                                colors
                                            )
                                        )
                                        v.background.apply {
                                            ContextCompat.getDrawable(
                                                binding.root.context,
                                                R.drawable.background_radio_button
                                            )
                                            setTint(Color.parseColor(themeColor))
                                        }
                                        v.setTextColor(
                                            ColorStateList(
                                                states,
                                                colors
                                            )
                                        )
                                    }
                                }
                        }
                    }
                }
                // The error message and bg_error background are shown whether or not a theme color
                // is set.
                binding.errorMessage.visibility = View.VISIBLE
                binding.questionContainer.background =
                    DrawableUtils.getDrawable(
                        binding.root.context,
                        R.drawable.bg_error
                    )
            } else {
                // Setting the background to null removes any error frame left on this row by an
                // earlier bind.
                binding.errorMessage.visibility = View.GONE
                binding.questionContainer.background = null
            }
        }
        // Option buttons from an earlier question are removed, then rebuilt for the current one.
        binding.radioGroup.removeAllViews()
        if (binding.radioGroup.childCount == 0) {
            // One button is inflated per option, in list order; an empty options list leaves the
            // group with no buttons.
            question.options.forEach { item ->
                RadioButtonGroupBase.inflate(
                    LayoutInflater.from(
                        binding.radioGroup.context
                    ), binding.radioGroup, false
                ).apply {
                    // Each inflated root gets a fresh view id, so roots inflated from the same
                    // layout stay distinct within the group.
                    root.id = View.generateViewId()
                    with(adapter) {
                        // New buttons receive the same state-to-color mapping as the retint above,
                        // but only when a theme color is set.
                        if (themeColor.hasText()) {
                            val states = arrayOf(
                                intArrayOf(android.R.attr.state_checked),
                                // CHECKED
                                intArrayOf(android.R.attr.state_activated),
                                // ACTIVATED
                                intArrayOf(-android.R.attr.state_activated) // DEFAULT
                            )
                            val colors = intArrayOf(
                                Color.parseColor(
                                    themeColor
                                ),        // CHECKED
                                Color.parseColor(
                                    themeColor
                                ),        // ACTIVATED
                                ContextCompat.getColor(
                                    binding.root.context,
                                    R.color.grey1
                                )  // DEFAULT
                            )
                            radioButton.apply {
                                compoundDrawableTintList =
                                    ColorStateList(states, colors)
                                backgroundTintList =
                                    ColorStateList(states, colors)
                                background.apply {
                                    ContextCompat.getDrawable(
                                        binding.root.context,
                                        R.drawable.background_radio_button
                                    )
                                    setTint(Color.parseColor(themeColor))
                                }
                                setTextColor(
                                    ColorStateList(
                                        states,
                                        colors
                                    )
                                )
                            }
                        }
                    }
                    radioButton.text = item.text
                    // findViewWithTag compares tags with equals, so this tag is matched against
                    // the selected id after toInt; for a selected id of 7 the lookup searches for
                    // the Integer 7.
                    radioButton.tag = item.id
                    // The click handler captures this question and option, so each rebind attaches
                    // a handler for the current question.
                    radioButton.setOnClickListener { onClickRadioOption(question, item) }
                    binding.radioGroup.addView(root)
                }
            }
        }
        // clearCheck runs only when selectedOptionId returns null; a present id with no matching
        // button leaves the group's check state as it was.
        binding.radioGroup.also { group ->
            question.selectedOptionId()?.apply {
                (group.findViewWithTag<RadioButton>(toInt()))?.apply {
                    // If no button carries that tag, the lookup yields null and nothing is
                    // checked.
                    group.check(id)
                }
            } ?: run {
                group.clearCheck()
            }
        }
    }


    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}
