package com.branelor.core.ui

import android.view.View
import android.widget.ImageView
import app.databinding5.InputCardBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView

// The question card's views in the input card's layout: the title opens and closes it, the icon
// closes it, the field takes the question and the button sends it.
internal val InputCardBinding.etQuestionText: TextInputEditText get() = editText
internal val InputCardBinding.btnSendQuestion: MaterialButton get() = button
internal val InputCardBinding.btnToggleExpanded: MaterialTextView get() = hintView
internal val InputCardBinding.ivClose: ImageView get() = errorIcon

/** An open card shows the field and the send button. */
internal var InputCardBinding.isExpanded: Boolean
    get() = inputLayout.visibility == View.VISIBLE
    set(expanded) {
        val visibility = if (expanded) View.VISIBLE else View.GONE
        inputLayout.visibility = visibility
        editText.visibility = visibility
        button.visibility = visibility
        errorIcon.visibility = visibility
    }

/** The send button's icon, 0 (and disabled) while the question is blank. */
internal var InputCardBinding.isTeacherValid: Int
    get() = if (button.isEnabled) 1 else 0
    set(icon) {
        button.isEnabled = icon != 0
        if (icon != 0) button.setIconResource(icon) else button.icon = null
    }
