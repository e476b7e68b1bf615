package app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * What the in-app browser shows (WebPageContent or WebFileContent): each kind has the address
 * of its preview. Its companion resolves drawable resources for the forms' rows.
 */
abstract class DrawableUtils {
    abstract val previewUrl: String

    companion object {
        /** Whether a call's result is its failure. */
        @JvmStatic
        fun isFailure(result: Any?): Boolean = result is app.result.Failure

        /** The drawable resource [drawable], themed for [context]. */
        @JvmStatic
        fun resolveDrawable(context: Context, drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)
    }
}
