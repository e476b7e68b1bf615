package app.gallery

import Q1.h_2
import app.nav.NavArgsUtils
import android.os.Bundle

data class GalleryActivityArgs(
    val position: Int,
    val images: Array<String>?
) : h_2 {

    /**
     * Arrays are hashed by content so equal image lists give equal hashes; a null list counts as 0
     * and position is added after multiplying by 31.
     */
    override fun hashCode(): Int = (images?.contentHashCode() ?: 0) * 31 + position

    override fun toString(): String =
        "GalleryActivityArgs(images=${images.contentToString()}, position=$position)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            val __images : Array<String>?
            if (NavArgsUtils.hasKey(bundle, "bundle", GalleryActivityArgs::class.java, "images"))
                __images = bundle.getStringArray("images")
            else
                __images = null
            val __position : Int
            if (bundle.containsKey("position"))
                __position = bundle.getInt("position")
            else
                __position = 0
            return GalleryActivityArgs(__position, __images)
        }
    }
}
