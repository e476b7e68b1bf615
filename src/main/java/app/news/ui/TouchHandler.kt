package app.news.ui

import androidx.navigation.fragment.findNavController
import android.view.MotionEvent
import android.view.View
import app.gallery.GalleryArgs
import com.branelor.gallery.GalleryActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment

/**
 * One listener class for three targets; kind picks the branch and how target is cast.
 */
class TouchHandler(
    val kind: Int,
    val target: Any
) : View.OnTouchListener {

    /**
     * Always returns false, so the touch still reaches the view's own handling.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {

            0 -> {
                val fragment = target as NewsDetailsDialogFragment
                val flag = NewsDetailsDialogFragment.DEFAULT_FLAG
                // Action 1 is ACTION_UP, so the gallery opens only once the finger lifts.
                if (event?.action == 1) {
                    val hitTestResult = fragment.binding.webView.hitTestResult
                    // 5 is an image hit: open the tapped picture in the gallery
                    if (hitTestResult.type == 5) {
                        // indexOf gives -1 when the tapped image URL is not in the gallery list.
                        val position = fragment.imagesToGallery.indexOf(hitTestResult.extra)
                        val navController = fragment.findNavController()
                        val defaultPage = GalleryActivity.DEFAULT_PAGE
                        val uris = fragment.imagesToGallery
                        navController.navigate(GalleryArgs(R.id.galleryActivity, uris, position))
                    }
                }
            }

            // Kind 1 (the search view) and the others (a tap toggle) wait in TouchHandlerPending.kt
            // until what they call compiles.
        }
        return false
    }
}
