/*
 * Runs the stored click callback on every click; each value of kind takes the same branch.
 */
package app.ui2

import android.view.View

class ActionClickListener(val click: () -> Unit, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val click = click
        when (kind) {
            0 -> click()
            1 -> click()
            else -> click()
        }
    }
}
