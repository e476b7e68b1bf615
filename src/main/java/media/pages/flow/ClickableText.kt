package media.pages.flow

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** A page row's text (PageDetailOverlay) in the current text style, tagged with the page's kind; the row takes the tap. */
@Composable
fun ClickableText(textModel: String, tag: String) {
    Text(text = textModel, modifier = Modifier.testTag(tag))
}
