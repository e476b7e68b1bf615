package app.images

/** Told when an image target's drawable is ready (app.ui2.ImageViewTarget, on the view's thread). */
fun interface ImageCallback {
    fun onImageReady()
}
