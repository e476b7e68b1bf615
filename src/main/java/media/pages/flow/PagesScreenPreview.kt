/*
 * Renders MediaPagesScreen with sample names and default state, wiring callbacks that ignore their
 * input.
 */
package media.pages.flow

import androidx.compose.runtime.Composable
import app.utils.StringUtils

object PagesScreenPreview {

    /**
     * Taps and external-app URI loads are dropped, so nothing leaves the preview.
     */
    private val NO_OP: (MediaPagesEvent) -> Unit = WebViewPauseLambda.NO_OP
    private val IGNORE_STRINGS: (String, String) -> Unit = { _, _ -> }

    @Composable
    fun renderContent() {
        StringUtils.MediaPagesScreen(
            state = MediaPagesState(
                sectionName = "Pages",
                schoolName = "District"
            ),
            onSelected = NO_OP,
            onLoadDataFromExternalAppUri = IGNORE_STRINGS,
        )
    }
}
