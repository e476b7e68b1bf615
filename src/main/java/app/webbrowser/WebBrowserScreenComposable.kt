/*
 * Draws WebBrowserScreen from the captured state and callbacks, passing the captured flags with
 * the lowest bit set through updateChangedFlags rather than the flags given to invoke.
 */
package app.webbrowser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.utils.StringUtils

class WebBrowserScreenComposable(
    private val state: WebBrowserState,
    private val onEvent: (WebBrowserEvent) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val mode: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        StringUtils.WebBrowserScreen(state, onEvent, onDismiss, composer, updateChangedFlags(changedFlags or 1))
    }
}
