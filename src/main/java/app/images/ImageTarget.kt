package app.images

import android.graphics.drawable.Drawable

/** Where a loaded image goes: [onDrawableReady] gets its drawable (app.ui2.ImageViewTarget). */
abstract class ImageTarget {
    abstract fun onDrawableReady(drawable: Drawable)
}
