/*
 * Holds every argument of one BlackhatTab call so that the call can be made again later with a new
 * composer. The stored changed flags are passed with their lowest bit set through
 * updateChangedFlags, and changedMask is passed unchanged; the flags given to invoke are not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TabLayoutLambda(
    private val selected: Boolean,
    private val onClick: Function0<Unit>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val minWidth: Float,
    private val maxWidth: Float,
    private val selectedColor: Long,
    private val unselectedColor: Long,
    private val content: Function3<w.v_2, Composer, Int, Unit>,
    private val changed: Int,
    private val changedMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        BlackhatTab(
            selected,
            onClick,
            modifier,
            enabled,
            minWidth,
            maxWidth,
            selectedColor,
            unselectedColor,
            content,
            composer,
            updateChangedFlags(changed or 1),
            changedMask
        )
    }
}
