/*
 * Observer callback for the report-message screen, with behaviour chosen by mode. Mode 1 reacts to
 * the report outcome. Any other mode takes a Boolean and updates the form's submit button through
 * updateSubmitButton.
 */
package app.chat.thread

import android.view.View
import app.databinding3.FormBinding
import app.ui2.showSnackbar
import com.branelor.chat.ui.ReportMessageFragment

class ReportMessageCallback(
    private val fragment: ReportMessageFragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    fun updateSubmitButton(value: Boolean) {
        // Mode 0 swaps the button's label between two string resources. Every other mode enables
        // or disables the button instead.
        when (mode) {
            0 -> {
                if (value) {
                    (fragment.binding as FormBinding).submit.setText(fragment.getString(2132018048))
                } else {
                    (fragment.binding as FormBinding).submit.setText(fragment.getString(2132018045))
                }
            }
            else -> {
                val view: View = (fragment.binding as FormBinding).submit
                view.isEnabled = value
            }
        }
    }

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> updateSubmitButton(value as Boolean)
            1 -> {
                // A value that is not a ReportMessageState throws ClassCastException here. States
                // other than success or error are ignored.
                val state = value as ReportMessageState
                if (state is ReportMessageSuccess) {
                    val thread = fragment.args.thread
                    // On success, navigates to the thread screen with reportSuccess set to true.
                    fragment.navigator.navigate(ReportMessageToThreadAction(thread, true, null, null, null))
                } else if (state == ReportMessageError) {
                    val root: View = (fragment.binding as FormBinding).root
                    val message = fragment.getString(2132017496)
                    root.showSnackbar(message, true)
                }
            }
            else -> updateSubmitButton(value as Boolean)
        }
    }
}
