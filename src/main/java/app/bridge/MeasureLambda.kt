/*
 * Runs the placement step of a scrollable tab row. It lays out the tabs left to right and records
 * a TabPosition for each, then handles the divider and indicator slots, and finally scrolls toward
 * the selected tab. The positions list is built in the first loop and read by the indicator and
 * scroll steps, so that loop must run first. scrollData carries state across invocations, so the
 * scroll step runs once per change of selection.
 */
package app.bridge

import androidx.compose.runtime.Composer
import app.collect.ResultUtils
import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

public class MeasureLambda(
    val padding: Int,
    placeables: ArrayList<p0.P_2>,
    val measureScope: p0.b0_2,
    val divider: Function2<Composer, Int, Unit>,
    val scrollData: TabScrollData,
    val selectedTabIndex: Int,
    val constraints: Long,
    val layoutWidth: Ref.IntRef,
    val layoutHeight: Ref.IntRef,
    val indicator: Function3<List<TabPosition>, Composer, Int, Unit>
) : Lambda<Unit>(1), Function1<p0.O_2, Unit> {

    val placeables: List<p0.P_2> = placeables

    override fun invoke(placementScope: p0.O_2) {
        val tabPositions = ArrayList<TabPosition>()
        val size = placeables.size
        var i = 0
        // Offsets start at padding and grow by each placeable's y, the same value passed as the
        // second TabPosition argument; for example, padding 52 and values 100 and 80 give lefts 52
        // and 152.
        var left = padding
        while (i < size) {
            val placeable = placeables[i]
            p0.O_2.f(placementScope, placeable, left, 0)
            tabPositions.add(TabPosition(measureScope.V(left), measureScope.V(placeable.y)))
            left += placeable.y
            i++
        }
        val dividers = measureScope.N(TabRowSlot.Divider, divider)
        for (index in 0 until dividers.size) {
            val measurable = dividers[index] as p0.D_2
            val width = layoutWidth.element
            val placeable = measurable.e(K0.a_2.a(constraints, width, width, 0, 0, 8))
            p0.O_2.f(placementScope, placeable, 0, layoutHeight.element - placeable.z)
        }
        val indicators = measureScope.N(TabRowSlot.Indicator, S.b_2(-411868839, TabRowContentLambda(indicator, tabPositions, 0), true))
        for (index in 0 until indicators.size) {
            val measurable = indicators[index] as p0.D_2
            p0.O_2.f(placementScope, measurable.e(C0.t_2.v(layoutWidth.element, layoutHeight.element)), 0, 0)
        }
        // scroll the selected tab towards the middle when the selection changes
        val selected = scrollData.selectedTab
        // selectedTab is updated before the range check, so an out-of-range index is remembered
        // and is not retried until the selection changes again.
        if (selected == null || selected != selectedTabIndex) {
            scrollData.selectedTab = selectedTabIndex
            val tab = tabPositions.getOrNull(selectedTabIndex)
            if (tab != null) {
                val last = tabPositions.last()
                val totalWidth = measureScope.w(last.left + last.width) + padding
                val scrollState = scrollData.scrollState
                val visibleWidth = totalWidth - scrollState.d.f()
                // Centres the tab: with tab left 300, tab width 100 and visible width 400, offset
                // is 300 - (200 - 50) = 150. It is then clamped to 0..totalWidth - visibleWidth,
                // or to 0 when that difference is negative.
                val offset = measureScope.w(tab.left) - (visibleWidth / 2 - measureScope.w(tab.width) / 2)
                val maxOffset = totalWidth - visibleWidth
                val target = offset.coerceIn(0, if (maxOffset < 0) 0 else maxOffset)
                if (scrollState.a.f() != target) {
                    val scroll = ScrollToTabCoroutine(scrollData, target, null)
                    ResultUtils.launch(scrollData.coroutineScope, null, null, scroll, 3)
                }
            }
        }
    }
}
