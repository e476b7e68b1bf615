/*
 * Shows a page or a file's preview in an in-app browser. WebBrowserRoute collects the view model's
 * state and passes it to WebBrowserScreen, with the view model's add as the event sink. The screen
 * draws a top bar with the title and a close button that calls onDismiss, and fills the rest with
 * WebBrowserContent. WebBrowserContent loads the content's previewUrl into an accompanist WebView.
 * When the WebView is created, it turns on JavaScript and DOM storage and reports downloads back
 * as SetContentAsFile events.
 */
package app.webbrowser

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.utils.DrawableUtils
import com.branelor.core.webbrowser.WebBrowserViewModel
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState

/** The in-app browser bound to its view model. */
@Composable
fun WebBrowserRoute(viewModel: WebBrowserViewModel, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
    // The state is collected as Compose state, so each new value the view model emits recomposes
    // the screen with the new title and content.
    val state by viewModel.state.collectAsState()
    // viewModel::add is the one path back to the view model: every WebBrowserEvent the content
    // reports, such as a started download, arrives there.
    WebBrowserScreen(state, viewModel::add, onDismiss, modifier)
}

/** A bar with the page title and a close button, over the page or file being shown. */
@Composable
fun WebBrowserScreen(
    state: WebBrowserState,
    onEvent: (WebBrowserEvent) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding the Scaffold hands its content is applied to the WebView, which keeps the page
    // out from under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(state.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, contentDescription = null) }
                },
            )
        },
    ) { padding ->
        WebBrowserContent(state.content, Modifier.padding(padding).fillMaxSize(), onEvent)
    }
}

/**
 * The page (or the file's preview) in a WebView; a download the page starts is handed to
 * [onEvent] as a file to show.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebBrowserContent(content: DrawableUtils, modifier: Modifier = Modifier, onEvent: (WebBrowserEvent) -> Unit) {
    // The WebView state is built from the content's previewUrl, so a page and a file preview both
    // load through the same address field.
    val webViewState = rememberWebViewState(content.previewUrl)
    // The navigator and the client are remembered, so the same objects stay with this WebView
    // across recompositions instead of new ones being made each time.
    val navigator = rememberWebViewNavigator()
    val client = remember { WebBrowserClient() }
    // onCreated runs when the WebView is first built, so the settings and the download listener
    // are set once there. The listener keeps only the url and the MIME type of a download and
    // drops the other arguments.
    WebView(
        state = webViewState,
        modifier = modifier,
        navigator = navigator,
        client = client,
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.setDownloadListener { url, _, _, mimeType, _ ->
                onEvent(SetContentAsFile(url, mimeType))
            }
        },
        onDispose = WebViewPauser.PAUSE,
    )
}
