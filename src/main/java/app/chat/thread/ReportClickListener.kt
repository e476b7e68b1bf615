/*
 * Click handler for the report screen. It holds the fragment so that each click reads the current
 * report state and input.
 */
package app.chat.thread

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.ReportMessageFragment

// Type 0 submits the report; any other type navigates back.
class ReportClickListener(private val fragment: ReportMessageFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.apply {
                viewModel.apply {
                    reportState.let {
                        // The report is sent with the id and reason type from reportState and with
                        // the name input's current text.
                        flagMessage(it.id, binding.nameInput.text.toString(), it.reasonType)
                    }
                }
            }

            else -> fragment.findNavController().popBackStack()
        }
    }
}
