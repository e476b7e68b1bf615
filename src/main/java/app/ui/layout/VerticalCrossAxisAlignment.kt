/*
 * Turns a vertical alignment into an offset within the available space.
 */
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

data class VerticalCrossAxisAlignment(
    val vertical: Alignment.Vertical,
) : sb.h0_2() {
    /**
     * Layout direction is ignored, and CenterVertically with 10 px of space yields 5.
     */
    override fun d(space: Int, layoutDirection: LayoutDirection): Int =
        vertical.align(0, space)
}
