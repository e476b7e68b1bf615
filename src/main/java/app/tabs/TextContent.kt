/*
 * Shows a string as plain Material Text, for use as tab content.
 */
package app.tabs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun TextContent(text: String) {
    Text(text = text)
}
