/*
 * Draws the English button label in one of two styles, chosen by the index given at construction;
 * the companion holds a shared instance for each style.
 */
package app.styles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

class ButtonContentLambda(
    private val index: Int
) {
    @Composable
    fun drawButton(scope: RowScope) {
        // Index 0 gives centered text in the h4 style; any other index, including the 1 used by
        // PLAIN, shows the same string with default styling.
        when (index) {
            0 -> {
                Text(
                    text = stringResource(R.string.buttonTxtEnglish),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4
                )
            }
            else -> { // 1
                Text(text = stringResource(R.string.buttonTxtEnglish))
            }
        }
    }

    companion object {
        val CENTERED = ButtonContentLambda(0)
        val PLAIN = ButtonContentLambda(1)
    }
}
