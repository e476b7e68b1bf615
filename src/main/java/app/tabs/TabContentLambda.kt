/*
 * Adapts a four-argument composable to three arguments by inserting the captured width list as its
 * second argument; the incoming changed flags are dropped and 8 is passed instead, whatever mode
 * holds.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList

class TabContentLambda(
    private val contents: Function4<List<F.G1_2>, List<TabWidth>, Composer, Int, Unit>,
    private val callback: SnapshotStateList<TabWidth>,
    private val mode: Int
) : Function3<List<F.G1_2>, Composer, Int, Unit> {
    override fun invoke(list: List<F.G1_2>, composer: Composer, changed: Int) {
        when (mode) {
            0 -> contents.invoke(list, callback, composer, 8)
            else -> contents.invoke(list, callback, composer, 8)
        }
    }
}
