package text

import android.view.View
import android.widget.TextView

/** Texts of views from the app's string resources. */
object StringFormatter {
    /** Shows the string [resId], read through [root]'s context, in [view]. */
    fun setText(root: View, resId: Int, view: TextView) {
        view.text = root.context.getString(resId)
    }
}
