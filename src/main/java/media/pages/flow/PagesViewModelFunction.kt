/*
 * Adapts PagesViewModel into a plain event callback that forwards each MediaPagesEvent to
 * dispatchEvent.
 */
package media.pages.flow

import com.branelor.media.pages.ui.PagesViewModel

internal class PagesViewModelFunction(
    private val owner: PagesViewModel,
) : (MediaPagesEvent) -> Unit {

    override fun invoke(event: MediaPagesEvent) {
        owner.dispatchEvent(event)
    }
}
