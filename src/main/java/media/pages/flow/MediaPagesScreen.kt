/*
 * Draws the pages screen in one full-size box. With no page in focus it shows a list of page rows,
 * each sending OnPageSelected when tapped; with a page in focus it shows that page in a web view
 * instead. While loading, a spinner is drawn on top of either view. Inside the web view, http and
 * https addresses load in place, and any other address is handed to the caller instead of loading.
 */
package media.pages.flow

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.utils.StringUtils
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import pagemodel.PageItem

/**
 * The section's pages: a list of their titles, and once one is picked, its web content. An
 * address that is not a web page (mail, phone, another app's) goes to
 * [onLoadDataFromExternalAppUri] with the page's title.
 */
@Composable
fun StringUtils.MediaPagesScreen(
    state: MediaPagesState,
    onSelected: (MediaPagesEvent) -> Unit,
    onLoadDataFromExternalAppUri: (String, String) -> Unit,
) {
    // Whether a page is in focus decides the whole screen: null shows the list, and any page
    // replaces the list with its content.
    val page = state.pageInFocus
    Box(Modifier.fillMaxSize()) {
        if (page == null) {
            LazyColumn(Modifier.fillMaxSize()) {
                // itemsIndexed supplies the row index to compare with the selected link index.
                // When the pages are not PagesAvailable, the left side is null and never equals an
                // index, so no row is highlighted.
                itemsIndexed(state.pages) { index, item ->
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .clickable { onSelected(OnPageSelected(item)) }
                            .padding(16.dp)
                    ) {
                        // The loaded pages' selected link is drawn highlighted.
                        PageDetailOverlay(
                            highlighted = (state.pagesState as? PagesAvailable)?.currentSelectedLinkIndex == index,
                            page = item,
                        )
                    }
                    Divider()
                }
            }
        } else {
            PageContent(page, onLoadDataFromExternalAppUri)
        }
        // Drawn after the content, so it lies centered above the list or the web page.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun PageContent(page: PageItem, onLoadDataFromExternalAppUri: (String, String) -> Unit) {
    val webViewState = rememberWebViewState(page.url)
    // Keyed on the page, so the client is rebuilt when the page changes and the title it passes on
    // is the shown page's.
    val client = remember(page) {
        object : AccompanistWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A request with no url is left to the web view.
                val uri = request?.url ?: return false
                // Returning false lets the web view load web addresses itself.
                if (uri.scheme == "http" || uri.scheme == "https") return false
                // The full address and the page title go to the caller; true then stops the web
                // view from loading it.
                onLoadDataFromExternalAppUri(uri.toString(), page.pageTitle)
                return true
            }
        }
    }
    // JavaScript is turned on when each web view is created, before the page's scripts run.
    WebView(
        state = webViewState,
        modifier = Modifier.fillMaxSize(),
        client = client,
        onCreated = { it.settings.javaScriptEnabled = true },
        onDispose = WebViewPauseLambda.PAUSE_WEB_VIEW,
    )
}
