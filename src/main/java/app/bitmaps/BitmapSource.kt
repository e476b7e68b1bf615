package app.bitmaps

import android.graphics.Bitmap

/** Hands out bitmaps and takes them back. */
interface BitmapSource {
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun release(bitmap: Bitmap)

    fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun trimMemory(level: Int)

    fun clearMemory()
}
