/*
 * A Glide bitmap transformation that redraws the picture through a shader into a rounded
 * rectangle, leaving the corners transparent. The cache key, equals and hashCode all depend on the
 * two radii, so a cached result is matched only to a transformation with the same radii.
 */
package imagetransform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Rounds the picture's corners with the radii [xRadius] and [yRadius], in pixels. */
class RoundedCornersTransformation(
    private val xRadius: Float,
    private val yRadius: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's size rather than outWidth and outHeight. It is ARGB_8888
        // so the cut corners can be transparent, and it is taken from Glide's pool.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The rectangle below matches the bitmap exactly, so each drawn pixel comes from the
            // same source pixel and the CLAMP edges are never stretched.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val rect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        Canvas(result).drawRoundRect(rect, xRadius, yRadius, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        // Eight bytes holding the two floats in order, so radii (8, 4) and (4, 8) give different
        // keys.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(xRadius).putFloat(yRadius).array())
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.xRadius == xRadius && other.yRadius == yRadius

    override fun hashCode(): Int = ID.hashCode() * 31 + (xRadius * 1000 + yRadius).hashCode()

    companion object {
        private const val ID = "imagetransform.RoundedCornersTransformation"
    }
}
