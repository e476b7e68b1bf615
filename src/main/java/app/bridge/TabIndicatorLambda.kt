/*
 * Draws the indicator for one fixed tab of a tab row. Every branch reads tabPositions[index],
 * wraps it in IndicatorOffsetLambda and passes the result of W.j_2 on it to
 * TabIndicatorDefaults.indicator. The branches differ only in the flags passed: 3072 for ids 0 and
 * 1, and 0 otherwise.
 */
package app.bridge

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

public class TabIndicatorLambda(val index: Int, val id: Int) : Lambda<Unit>(3), Function3<List<TabPosition>, Composer, Int, Unit> {

    /**
     * index must be below tabPositions.size, or the lookup throws IndexOutOfBoundsException.
     */
    fun sub(tabPositions: List<TabPosition>, composer: Composer) {
        when (id) {
            0 -> TabIndicatorDefaults.indicator(
                W.j_2(IndicatorOffsetLambda(1, tabPositions[index])),
                0.0f,
                0L,
                composer,
                3072,
                6
            )
            1 -> TabIndicatorDefaults.indicator(
                W.j_2(IndicatorOffsetLambda(1, tabPositions[index])),
                0.0f,
                0L,
                composer,
                3072,
                6
            )
            2 -> TabIndicatorDefaults.indicator(
                W.j_2(IndicatorOffsetLambda(1, tabPositions[index])),
                0.0f,
                0L,
                composer,
                0,
                6
            )
            else -> TabIndicatorDefaults.indicator(
                W.j_2(IndicatorOffsetLambda(1, tabPositions[index])),
                0.0f,
                0L,
                composer,
                0,
                6
            )
        }
    }

    /**
     * Delegates to sub; the indicator's flags come from the branch chosen by id.
     */
    override fun invoke(tabPositions: List<TabPosition>, composer: Composer, changed: Int) {
        sub(tabPositions, composer)
    }
}
