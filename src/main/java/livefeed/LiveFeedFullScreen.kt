package livefeed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.media.livefeed.R
import com.branelor.media.livefeed.ui.LiveFeedViewModel

/**
 * Opens image [index] of the selected post full screen: the gallery (R.id.galleryActivity) with
 * the post's image addresses. With no post selected nothing opens.
 */
fun LiveFeedViewModel.fullScreenImage(index: Int) {
    val feed = selectedFeed.value ?: return
    navigate(LiveFeedGalleryDirection(feed.images.toTypedArray(), index))
}

/** The gallery's route with its "images" and "position" arguments (main_graph). */
class LiveFeedGalleryDirection(private val images: Array<String>, private val position: Int) : NavDirections {
    override val actionId: Int = R.id.galleryActivity
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }
}
