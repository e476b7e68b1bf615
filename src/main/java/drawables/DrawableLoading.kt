package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable resource [drawable], themed for this context. */
fun Context.loadDrawable(drawable: Int): Drawable? = ContextCompat.getDrawable(this, drawable)

/** Drawable resources, themed for a context. */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)
}
