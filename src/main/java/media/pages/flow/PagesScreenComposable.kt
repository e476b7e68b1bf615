/*
 * Holds a screen state and its two callbacks and, when render is called inside composition, passes
 * them unchanged to StringUtils.MediaPagesScreen.
 */
package media.pages.flow

import androidx.compose.runtime.Composable
import app.utils.StringUtils

class PagesScreenComposable(
    private val state: MediaPagesState,
    private val onSelected: (MediaPagesEvent) -> Unit,
    private val onLoadDataFromExternalAppUri: (String, String) -> Unit,
) {
    @Composable
    fun render() {
        StringUtils.MediaPagesScreen(
            state = state,
            onSelected = onSelected,
            onLoadDataFromExternalAppUri = onLoadDataFromExternalAppUri,
        )
    }
}
