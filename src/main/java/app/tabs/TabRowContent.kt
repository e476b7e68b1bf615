/*
 * Emits one BlackhatTab per page, in page order, marking as selected the tab whose position equals
 * selectedIndex. Each tab gets a remembered click handler that reports its index to onTabClick,
 * and its content is wrapped in TabItemContent so that its measured width lands in offsets at the
 * same index. If selectedIndex matches no position, every tab is unselected.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Density
import kotlinx.collections.immutable.ImmutableList

class TabRowContent(
    private val pages: ImmutableList<Any?>,
    private val selectedIndex: Int,
    private val onTabClick: Function1<Int, Unit>,
    private val indicatorHeight: Float,
    private val offsets: SnapshotStateList<TabWidth>,
    private val density: Density,
    private val tabContent: Function4<Boolean, Any?, Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips all tabs when the flags report no change and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val iterator = pages.iterator()
            var i = 0
            while (true) {
                if (!iterator.hasNext()) break

                val next = iterator.next()
                val i2 = i + 1
                // i turns negative only after Int overflow, that is past Int.MAX_VALUE pages, and
                // then the loop stops with an ArithmeticException.
                if (i < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                }
                val selected = selectedIndex == i
                composer.startReplaceableGroup(389923765)
                val invalid = composer.changed(onTabClick) or composer.changed(i)
                var remembered = composer.rememberedValue()
                // The click handler is rebuilt only when onTabClick or the index changes, so the
                // tab at a given index keeps the same handler object across recompositions.
                if (invalid || remembered === Composer.Empty) {
                    remembered = TabSelectLambda2(i, 0, onTabClick)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                val content = composableLambda(
                    composer,
                    775272781,
                    true,
                    TabItemContent(offsets, i, density, tabContent, selected, next)
                )
                BlackhatTab(
                    selected,
                    onClick,
                    null,
                    false,
                    indicatorHeight,
                    0f,
                    0L,
                    0L,
                    content,
                    composer,
                    100663296,
                    236
                )
                i = i2
            }
        }
    }
}
