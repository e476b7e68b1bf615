/*
 * Composable lambda that draws web browser content: modes 0 and 1 call WebBrowserContent, and
 * other modes call the preview. Both calls reuse the flags captured at construction, with the
 * lowest bit set and passed through updateChangedFlags, and ignore the flags passed to invoke.
 */
package app.webbrowser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.utils.DrawableUtils
import app.utils.StringUtils

class WebBrowserContentComposable(
    private val content: DrawableUtils,
    private val modifier: Modifier,
    private val onEvent: (WebBrowserEvent) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            0, 1 -> StringUtils.WebBrowserContent(
                content, modifier, onEvent, composer, updateChangedFlags(changedFlags or 1), defaultFlags
            )
            else -> WebBrowserContentPreview(
                content, modifier, onEvent, composer, updateChangedFlags(changedFlags or 1), defaultFlags
            )
        }
    }
}
