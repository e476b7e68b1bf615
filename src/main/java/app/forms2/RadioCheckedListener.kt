/*
 * Collapses a radio group once a choice is made, showing the chosen text in the description row
 * and animating the change through the layout's parent.
 */
package app.forms2

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import app.forms.FormField

import com.branelor.core.ui.customviews.ToggleableRadioButton

class RadioCheckedListener(private val radioGroup: RadioGroup, private val owner: FormBuilder, private val tvDescription: TextView, private val field: FormField, private val lineSeparator: View, private val ivExpandCollapse: ImageView) : RadioGroup.OnCheckedChangeListener{
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Buttons are tagged with their own id in FormBuilder.addRadioButton. When none matches,
        // as when checkedId is -1, the description falls back to the field description.
        val radio: ToggleableRadioButton? = radioGroup.findViewWithTag(checkedId)
        TransitionManager.beginDelayedTransition(owner.constraintLayout.parent as ViewGroup)
        tvDescription.text = radio?.text?.toString() ?: field.description
        tvDescription.visibility = View.VISIBLE
        lineSeparator.visibility = View.VISIBLE
        radioGroup.visibility = View.GONE
        // The group was just hidden, so factor is -1 and the icon gets the negated state_checked,
        // its unchecked state.
        val factor: Int = if (radioGroup.visibility == View.VISIBLE) 1 else -1
        ivExpandCollapse.setImageState(intArrayOf(factor * android.R.attr.state_checked), true)
    }
}
