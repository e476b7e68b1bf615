package form

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/**
 * A binding whose text field is bound two-way to its own [value] variable: ServiceWrapper's kind 15
 * writes the field's text into [value], marks it dirty and has it rebound.
 */
abstract class InputFieldBinding(root: View, val input: TextView) : ViewDataBinding(null, root, 0) {

    var value: String? = null

    @JvmField
    var dirtyFlags: Long = 0L

    public override fun requestRebind() {
        super.requestRebind()
    }
}
