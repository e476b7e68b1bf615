package com.branelor.core.webbrowser

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.webbrowser.SetContentAsFile
import app.webbrowser.WebFileContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A file that the in-app browser's page hands over replaces the page under the same title: an
 * office document or PDF through the embedded document viewer, any other file under its own address.
 */
@RunWith(RobolectricTestRunner::class)
class WebBrowserFileTest {

    private fun shown(mimeType: String): WebFileContent {
        val model = WebBrowserViewModel(SavedStateHandle(mapOf("url" to "https://docs.example/videos/", "title" to "Videos")))
        model.add(SetContentAsFile("https://docs.example/files/handout", mimeType))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Videos", model.state.value.title)
        return model.state.value.content as WebFileContent
    }

    @Test
    fun aDocumentShowsThroughTheViewerAndAnyOtherFileUnderItsOwnAddress() {
        val url = "https://docs.example/files/handout"
        assertEquals(WebFileContent("https://docs.google.com/gview?embedded=true&url=$url", url, true), shown("application/pdf"))
        assertEquals(WebFileContent(url, url, false), shown("image/png"))
    }
}
