/*
 * Turns a horizontal alignment into a cross-axis offset within the available space, taking layout
 * direction into account.
 */
package app.ui.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

data class HorizontalCrossAxisAlignment(
    val horizontal: Alignment.Horizontal,
) : sb.h0_2() {
    /**
     * With size 0, align returns the offset within space. For example, Start with 10 px of space
     * gives 0 in LTR and 10 in RTL.
     */
    override fun d(space: Int, layoutDirection: LayoutDirection): Int =
        horizontal.align(0, space, layoutDirection)
}
