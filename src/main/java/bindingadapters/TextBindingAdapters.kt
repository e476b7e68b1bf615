package bindingadapters

import android.widget.TextView

/** Text binding of the documents rows. */
object TextBindingAdapters {
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
