/*
 * Stand-in for the device's WebView engine (not the app's code): on a device, starting Safe
 * Browsing always calls back; Robolectric's WebView drops the callback. This engine has no Safe
 * Browsing, so it answers false, as a device without it does. Named in robolectric.properties.
 */
package stubs.host

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class SafeBrowsingShadow : ShadowWebView() {
    companion object {
        @Implementation
        @JvmStatic
        fun startSafeBrowsing(context: Context, callback: ValueCallback<Boolean>?) {
            callback?.onReceiveValue(false)
        }
    }
}
