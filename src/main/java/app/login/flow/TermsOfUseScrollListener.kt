/*
 * Scroll listener that marks the terms as shown once the visible bottom edge reaches the WebView's
 * scaled content height.
 */
package app.login.flow

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.toFloatOrZero
import kotlinx.coroutines.launch
import com.branelor.auth.login.ui.TermsOfUseFragment

class TermsOfUseScrollListener(
    private val fragment: TermsOfUseFragment,
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val webViewHeight =
            toFloatOrZero(
                (fragment._binding?.fourthChild as android.webkit.WebView?)?.contentHeight,
            )
        // Example: contentHeight 2000 and scaleY 1.5 give 3000, so an 800-pixel-tall view reaches
        // it at scrollY 2200.
        val scrollViewScaledHeight =
            kotlin.math.floor(
                ((fragment._binding?.fourthChild as android.webkit.WebView?)?.scaleY ?: 0f) * webViewHeight,
            ).toInt()
        // Reached the bottom of the rendered terms
        if (v?.height!! + scrollY >= scrollViewScaledHeight) {
            // Runs on each scroll event at the bottom, in the view lifecycle scope.
            fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.termsViewModel.markTermsShown() }
        }
    }
}
