/*
 * Draws the indicator for one tab: it takes the entry at resIndex from both the position list and
 * the measured width list, then offsets TabContainer.TabContent with
 * contentAwareTabIndicatorOffset using that width and position. Both branches of mode do the same
 * work.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class TabIndicatorOffsetLambda(
    private val resIndex: Int,
    private val mode: Int
) : Function4<List<F.G1_2>, List<TabWidth>, Composer, Int, Unit> {
    override fun invoke(positions: List<F.G1_2>, contents: List<TabWidth>, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val i = resIndex
                val instance = Modifier
                // Both lists need more than resIndex entries, or the lookup throws
                // IndexOutOfBoundsException.
                val tabPosition = positions[i]

                val tabWidth = contents[i]

                TabContainer.TabContent(instance.contentAwareTabIndicatorOffset(tabWidth.width, tabPosition), 0f, 0L, composer, 3072, 6)
            }
            else -> {
                val i2 = resIndex
                val modifier2 = Modifier
                val tabPosition2 = positions[i2]

                val tabWidth2 = contents[i2]

                TabContainer.TabContent(modifier2.contentAwareTabIndicatorOffset(tabWidth2.width, tabPosition2), 0f, 0L, composer, 3072, 6)
            }
        }
    }
}
