package extensions

import android.widget.TextView
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter

/** The text bindings of the Forms V2 date rows. */
object StringExtentions {

    /** Shows [text], leaving the field alone when it already holds it (so the cursor stays). */
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        TextViewBindingAdapter.setText(view, text)
    }

    /** Tells [listener] of each change of the field's text (the row's two-way binding). */
    @JvmStatic
    fun setTextChangeListener(view: TextView, listener: InverseBindingListener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener)
    }
}
