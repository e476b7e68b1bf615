package app.collect

import androidx.recyclerview.widget.RecyclerView
import app.main.state.NavigationClickListener
import app.media.attachments.EditTextWatcherAttacher
import com.google.android.material.textfield.TextInputLayout

/**
 * The sender box's composer: the message field, whose end icon sends, and the two attachment
 * strips. A tap on the icon hands the text to [onSubmit] when there is text or something attached
 * (NavigationClickListener 11), then clears the field.
 */
class FormHost(
    val inputLayout: TextInputLayout,
    val attachmentsView: RecyclerView,
    val linksView: RecyclerView,
    val onSubmit: (String) -> Unit,
) {
    init {
        inputLayout.endIconMode = TextInputLayout.END_ICON_CUSTOM
        inputLayout.setEndIconDrawable(android.R.drawable.ic_menu_send)
        inputLayout.setEndIconOnClickListener(NavigationClickListener(11, this))
        // Each change of the field's text refreshes the send icon (QuestionTextWatcher 0).
        inputLayout.addOnEditTextAttachedListener(EditTextWatcherAttacher(this))
    }

    /** Brings the send icon up to date after the field or a strip changed. */
    fun update() {
        inputLayout.refreshEndIconDrawableState()
    }

    /** The field's text changed: the send icon follows. */
    fun refresh() = update()
}
