package media.pages.flow

import F.W1_2
import F.Y1_2
import androidx.compose.runtime.Composable
import media.pages.model.PageItem

object PageDetailOverlay {
    @Composable
    operator fun invoke(
        highlighted: Boolean,
        page: PageItem,
    ) {
        // A highlighted page gets a different scrim color from the current composition value than
        // an unhighlighted one.
        val scrimColor = if (highlighted) {
            Y1_2.b.current.j
        } else {
            Y1_2.b.current.i
        }

        W1_2.a(scrimColor) {
            ClickableText(
                textModel = page.name,
                page.tag.name,
            )
        }
    }
}
