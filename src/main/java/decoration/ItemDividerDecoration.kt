package decoration

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider between the rows of a vertical list; its drawable can be replaced. */
class ItemDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    var drawable: Drawable?
        @JvmName("dividerDrawable") get() = getDrawable()
        @JvmName("setDividerDrawable") set(value) {
            if (value != null) setDrawable(value)
        }
}
