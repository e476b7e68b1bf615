/*
 * Holds every argument of one BlackhatTabRow call, including the indicator and per-tab content
 * lambdas, so that the row can be composed again later with a new composer. The stored changed
 * flags get their lowest bit set through updateChangedFlags; changedMask is passed unchanged, and
 * the flags given to invoke are not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

class TabRowLambda(
    private val pages: ImmutableList<Any?>,
    private val selectedIndex: Int,
    private val onTabClick: Function1<Int, Unit>,
    private val modifier: Modifier,
    private val indicatorHeight: Float,
    private val indicator: Function4<List<F.G1_2>, List<TabWidth>, Composer, Int, Unit>,
    private val tabContent: Function4<Boolean, Any?, Composer, Int, Unit>,
    private val changed: Int,
    private val changedMask: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        BlackhatTabRow(
            pages,
            selectedIndex,
            onTabClick,
            modifier,
            indicatorHeight,
            indicator,
            tabContent,
            composer,
            updateChangedFlags(changed or 1),
            changedMask
        )
    }
}
