/*
 * Extends a Material text field so it can show an error through a custom drawable state and an
 * empty error message, and keeps the end icon hidden except while focused. It reaches its
 * TextInputLayout as its grandparent, so the cast throws if it is placed anywhere else.
 */
package com.branelor.core.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class RequiredFieldTextInputEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : TextInputEditText(context, attributeSet, R.attr.textInputStyle) {

    private var hasError = false
    private val errorStateSet = intArrayOf(R.attr.state_error)

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot for the error state
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        // refreshDrawableState in setError rebuilds this array, so state-list drawables can react
        // to state_error.
        if (hasError) View.mergeDrawableStates(drawableState, errorStateSet)
        return drawableState
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // The end icon is shown only while the field has focus.
        textInputLayout.isEndIconVisible = focused
    }

    fun setError(error: Boolean) {
        hasError = error
        // A single space puts the layout into its error state with no visible message text; null
        // clears the error.
        textInputLayout.error = if (error) " " else null
        if (error) {
            // The layout's child at index 1 is hidden while in error.
            textInputLayout.getChildAt(1).isVisible = false
        }
        refreshDrawableState()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Posted so the hide runs after the current call chain, after any end icon change the
        // layout makes in response to the new text.
        post { textInputLayout.isEndIconVisible = false }
    }

    /**
     * Recomputed on every access from parent.parent.
     */
    private val textInputLayout: TextInputLayout
        get() = parent.parent as TextInputLayout
}
