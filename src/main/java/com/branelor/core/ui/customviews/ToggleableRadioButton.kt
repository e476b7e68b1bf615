/*
 * Radio button that can be unchecked by tapping it again. When it is already checked, toggle
 * clears the parent RadioGroup. Outside a RadioGroup, a checked button stays checked.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import com.google.android.material.radiobutton.MaterialRadioButton

class ToggleableRadioButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    override fun toggle() {
        when {
            isChecked -> (parent as? RadioGroup)?.clearCheck()
            else -> super.toggle()
        }
    }
}
