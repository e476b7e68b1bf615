/*
 * Click listener for a TextQuestionHolder: kind 0 goes on its autocomplete field and kind 1 on its
 * end icon.
 */
package app.forms.details2

import android.view.View

class QuestionClickListener(
    val owner: TextQuestionHolder,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                throw NullPointerException()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
