package app.news.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.main.state.NavigationClickListener
import com.branelor.media.news.R
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * Runs when an article's sheet is shown: pins the share button to the sheet's coordinator; a tap
 * on it hands the article's link to the share chooser (NavigationClickListener 27).
 *
 * The merged show listener [app.dialogs.SheetShowListener] holds the same steps in its news
 * branch, but its other branches need dialogs that are not built yet.
 */
class NewsSheetShowListener(
    private val dialog: BottomSheetDialog,
    private val fragment: NewsDetailsDialogFragment,
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        val coordinator =
            dialog.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
        // Inflated with the coordinator as parent for its layout params, then added to it.
        fragment.fab = LayoutInflater.from(fragment.requireContext())
            .inflate(R.layout.news_share_fab, coordinator, false) as FloatingActionButton
        coordinator?.addView(fragment.fab)
        fragment.fab.setOnClickListener(NavigationClickListener(27, fragment))
    }
}
