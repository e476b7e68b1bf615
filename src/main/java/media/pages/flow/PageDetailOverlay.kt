/*
 * Renders a page's name and tag name as clickable text, with the text style chosen by whether the
 * page is highlighted.
 */
package media.pages.flow

import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import media.pages.model.PageItem

object PageDetailOverlay {
    @Composable
    operator fun invoke(
        highlighted: Boolean,
        page: PageItem,
    ) {
        // scrimColor holds a text style, not a color: body2 when highlighted, body1 otherwise.
        val scrimColor = if (highlighted) {
            MaterialTheme.typography.body2
        } else {
            MaterialTheme.typography.body1
        }

        ProvideTextStyle(scrimColor) {
            ClickableText(
                textModel = page.name,
                page.tag.name,
            )
        }
    }
}
