/*
 * Routes a click on a HaveQuestionView: modes 0 and 1 both call handleQuestionClick, and any other
 * mode calls handleSecondaryClick on the HaveQuestionView class with the view.
 */
package app.ui2

import android.view.View
import com.branelor.core.ui.HaveQuestionView

class HaveQuestionClickListener(
    private val view: HaveQuestionView,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> view.handleQuestionClick()
            1 -> view.handleQuestionClick()
            else -> HaveQuestionView.handleSecondaryClick(view)
        }
    }
}
