/*
 * Runs doClick only while the companion-wide canClick flag is set, then clears it and posts
 * enableClick on the view after delayMillis (500 ms).
 */
package app.ui2

import android.view.View

class DebouncedClickListener(val doClick: (View) -> Unit) : View.OnClickListener {
    companion object {
        val enableClick = FlagRunnable(0)
        @JvmField
        var canClick = true
    }

    val delayMillis = 500L

    override fun onClick(v: View) {
        if (canClick) {
            canClick = false
            v.postDelayed(enableClick, delayMillis)
            doClick.invoke(v)
        }
    }
}
