package app.ui2

import android.graphics.Bitmap

/** UploadAttachmentJob's name for [saveBitmapToFile]: the bitmap as a JPEG named fileName in directory. */
fun saveBitmapAsFile(bitmap: Bitmap, fileName: String, directory: String) =
    bitmap.saveBitmapToFile(fileName, directory)
