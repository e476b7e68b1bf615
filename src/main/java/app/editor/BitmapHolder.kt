package app.editor

import android.graphics.Bitmap

/** The bitmap an edit (crop, rotation) produced, handed on to be saved. */
class BitmapHolder(val bitmap: Bitmap)
