package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Drawables the chat rows put behind a message. */
object DrawableUtils {
    /** The drawable [id] of the app's resources, for [context]'s theme. */
    fun loadBackground(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
