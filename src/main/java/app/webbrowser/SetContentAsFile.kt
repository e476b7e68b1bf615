/*
 * Event with a URL and a MIME type, consumed by SetContentAsFileHandler under the view model lock.
 */
package app.webbrowser

data class SetContentAsFile(val url: String, val mimeType: String) : WebBrowserEvent
