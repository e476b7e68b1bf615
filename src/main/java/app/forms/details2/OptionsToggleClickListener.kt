/*
 * Each click toggles a checkbox question's options list between visible and gone. Type 0 first
 * clears the input layout's error, while any other type only toggles. Any visibility other than
 * VISIBLE, including INVISIBLE, becomes VISIBLE.
 */
package app.forms.details2

import android.view.View

class OptionsToggleClickListener(
    val host: CheckboxQuestionViewHolder,
    private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (type) {
            0 -> {
                host.itemBinding.inputLayout.error = null
                host.itemBinding.options.visibility = if (host.itemBinding.options.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            else -> {
                host.itemBinding.options.visibility = if (host.itemBinding.options.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

}
