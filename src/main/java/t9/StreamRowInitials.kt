package t9

import android.widget.ImageView

/**
 * The text that StreamsAdapter gives the row's `avatarImage` (the author's initials):
 * StreamsBinding holds that view as an ImageView (the row's classroom mark), so the text
 * is what the image says, its content description.
 */
internal var ImageView.text: CharSequence?
    get() = contentDescription
    set(value) {
        contentDescription = value
    }
