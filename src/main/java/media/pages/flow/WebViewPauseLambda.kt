/*
 * Shared lambdas: one pauses a WebView plus process-wide WebView timers, one ignores events.
 */
package media.pages.flow

import android.webkit.WebView

object WebViewPauseLambda {
    val PAUSE_WEB_VIEW: (WebView) -> Unit = {
        it.onPause()
        it.pauseTimers()
    }

    val NO_OP: (MediaPagesEvent) -> Unit = {}
}
