/*
 * Touch listener whose kind picks its behaviour: kind 0 opens a tapped web-view image in the
 * gallery, and any other kind toggles a delegate on each finger lift. It always returns false, so
 * the view still receives the event.
 */
package app.news.ui

import androidx.navigation.fragment.findNavController
import android.view.MotionEvent
import android.view.View
import app.toggle.TapToggleDelegate
import app.gallery.GalleryArgs
import com.branelor.gallery.GalleryActivity
import com.branelor.media.news.ui.NewsDetailsDialogFragment

class TouchHandler(
    val kind: Int,
    val target: Any
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {

            0 -> {
                val fragment = target as NewsDetailsDialogFragment
                val flag = NewsDetailsDialogFragment.DEFAULT_FLAG
                // Action 1 is MotionEvent.ACTION_UP, so only finger lifts are handled.
                if (event?.action == 1) {
                    val hitTestResult = fragment.binding.webView.hitTestResult
                    // 5 is an image hit: open the tapped picture in the gallery
                    if (hitTestResult.type == 5) {
                        // The position is the image's index in the gallery list, or -1 if its URL
                        // is not in the list.
                        val position = fragment.imagesToGallery.indexOf(hitTestResult.extra)
                        val navController = fragment.findNavController()
                        val defaultPage = GalleryActivity.DEFAULT_PAGE
                        val uris = fragment.imagesToGallery
                        navController.navigate(GalleryArgs(R.id.galleryActivity, uris, position))
                    }
                }
            }

            // Kind 1 (the search view) waits in TouchHandlerPending.kt until what it calls compiles.

            else -> {
                val delegate = target as TapToggleDelegate
                if (event!!.action == 1) {
                    val l: Long = System.currentTimeMillis() - delegate.lastToggleTime
                    // A gap below 0 or above 300 ms clears recentlyToggled before toggling, so
                    // lifts 200 ms apart keep it true and lifts 500 ms apart reset it.
                    if (l < 0L || l > 300L) {
                        delegate.recentlyToggled = false
                    }
                    delegate.toggle()
                    delegate.recentlyToggled = true
                    // The time is read after toggle(), so the next gap counts from the end of this
                    // toggle.
                    delegate.lastToggleTime = System.currentTimeMillis()
                }
            }
        }
        return false
    }
}
