/*
 * Acts as composable content or as a navigation callback, depending on the mode. Mode 1 wraps
 * AppTheme around a new mode 0 instance, and any mode outside 0 to 3 wraps it around a new mode 3
 * instance. Mode 0 draws the web browser route, and mode 3 draws the web links route with a mode 2
 * instance as its callback. Mode 2 opens the browser screen through the nav controller, and invoke
 * returns Unit in every mode.
 */
package app.webbrowser

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.theme.AppTheme
import app.utils.PagingSourceLambda
import app.utils.StringUtils

class WebBrowserComposable(private val composeView: ComposeView, private val mode: Int) :
    Function2<Any?, Any?, Any?> {

    private fun openWebBrowser(url: String, title: String) {
        val nav = composeView.findNavController()
        WebBrowserArgs(url, title)
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("url", url)
        nav.navigate(2131363394, bundle, null, null)
    }

    private fun content(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (mode) {
            0 -> StringUtils.WebBrowserRoute(null, PagingSourceLambda(25, composeView), composer, 0, 1)
            1 -> AppTheme(
                composableLambda(composer, -1598428930, true, WebBrowserComposable(composeView, 0)),
                composer,
                6
            )
            3 -> StringUtils.WebLinksRoute(null, WebBrowserComposable(composeView, 2), composer, 0, 1)
            else -> AppTheme(
                composableLambda(composer, -1108461805, true, WebBrowserComposable(composeView, 3)),
                composer,
                6
            )
        }
    }

    override fun invoke(other: Any?, other2: Any?): Any? {
        when (mode) {
            // Mode 2 is called with the URL first and the title second; every other mode expects a
            // Composer and a changed-flags number.
            2 -> openWebBrowser(other as String, other2 as String)
            else -> content(other as Composer, (other2 as Number).toInt())
        }
        return Unit
    }
}
