/*
 * Page content holding only a preview URL, printed under the WebPage label.
 */
package app.webbrowser

import app.utils.DrawableUtils

data class WebPageContent(override val previewUrl: String) : DrawableUtils() {

    override fun toString(): String = "WebPage(previewUrl=$previewUrl)"
}
