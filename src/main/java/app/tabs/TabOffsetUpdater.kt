/*
 * Layout callback that writes a tab's measured width into a shared snapshot list: it reads the
 * entry at index, converts the pixel width to Dp with density, and stores a copy with only the
 * width replaced.
 */
package app.tabs

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

class TabOffsetUpdater(
    private val offsets: SnapshotStateList<TabWidth>,
    private val index: Int,
    private val density: Density,
    private val mode: Int
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (mode) {
            0 -> {
                val tabWidth = offsets[index]
                // For example, 300 px at density 2 gives 150 dp.
                val toDp = with(density) { coordinates.size.width.toDp() }
                offsets[index] = tabWidth.copy(width = toDp)
            }
            else -> {
                val tabWidth2 = offsets[index]
                val toDp2 = with(density) { coordinates.size.width.toDp() }
                offsets[index] = tabWidth2.copy(width = toDp2)
            }
        }
    }
}
