/*
 * Browser screen state: a title and its content, such as WebPageContent or WebFileContent.
 */
package app.webbrowser

import app.utils.DrawableUtils

data class WebBrowserState(val title: String, val content: DrawableUtils)
