/*
 * Adapts a tab-row indicator that takes tab positions into a plain composable lambda by capturing
 * the positions list; both id branches behave the same.
 */
package app.bridge

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

public class TabRowContentLambda(val indicator: Function3<List<TabPosition>, Composer, Int, Unit>, val tabPositions: List<TabPosition>, val id: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    fun content(composer: Composer, int: Int) {
        when (id) {
            0 -> {
                // Skips when the mask-11 flags equal 2 and the composer allows it; otherwise the
                // indicator runs with changed 8.
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    indicator(tabPositions, composer, 8)
                }
            }
            else -> {
                if ((int and 11) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    indicator(tabPositions, composer, 8)
                }
            }
        }
    }

    override fun invoke(composer: Composer, int: Int) {
        content(composer, int)
    }
}
