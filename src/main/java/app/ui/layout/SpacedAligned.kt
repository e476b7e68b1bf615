/*
 * Arrangement that places items one after another with a fixed gap, clamping each so it ends
 * within totalSize. It can then shift them all by an alignment of the unused space. b forwards to
 * c with Ltr, a returns the spacing, and equals, hashCode and toString use spacing and
 * overflowAlignment.
 */
package app.ui.layout

import kotlin.math.min
import app.ui.layout.d_2
import app.ui.layout.f_2

class SpacedAligned(
    @JvmField val spacing: Float,
    @JvmField val overflowAlignment: ((Int, K0.k_2) -> Int)?,
) : d_2, f_2 {

    @JvmField
    val exposedSpacing: Float = spacing

    override fun a(): Float {
        return exposedSpacing
    }

    override fun b(
        density: K0.b_2,
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray,
    ) {
        c(
            density,
            totalSize,
            sizes,
            K0.k_2.Ltr,
            outPositions,
        )
    }

    override fun c(
        density: K0.b_2,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: K0.k_2,
        outPositions: IntArray,
    ) {

        // An empty sizes array leaves outPositions untouched and never calls overflowAlignment.
        if (sizes.isEmpty()) {
            return
        }

        val spacePx = density.w(spacing)

        var offset = 0
        var lastSpace = 0
        if (layoutDirection != K0.k_2.Rtl) {
            // Example: totalSize 100, sizes [20, 20] and spacePx 10 give positions 0 and 30 with
            // offset 60. Removing the trailing gap leaves 50, so 50 goes to overflowAlignment.
            sizes.forEachIndexed { index, size ->
                val currentOffset = min(offset, totalSize - size)
                outPositions[index] = currentOffset
                lastSpace = min(spacePx, totalSize - currentOffset - size)
                offset = currentOffset + size + lastSpace
            }
        } else {
            // In Rtl the last index is placed first, at the lowest position, and each earlier
            // index follows after it.
            val outPositionsBegin = sizes.size - 1
            for (index in outPositionsBegin downTo 0) {
                val size = sizes[index]
                val currentOffset = min(offset, totalSize - size)
                outPositions[index] = currentOffset
                lastSpace = min(spacePx, totalSize - currentOffset - size)
                offset = currentOffset + size + lastSpace
            }
        }

        // Drops the gap added after the last item, so offset marks the end of the content.
        offset -= lastSpace

        // Shift every position by the alignment of the space left over
        if (overflowAlignment != null && offset < totalSize) {
            val remainingSpace = totalSize - offset
            val alignedSpace = overflowAlignment(remainingSpace, layoutDirection)
            // Adds alignedSpace to every entry of outPositions, including any beyond sizes.size.
            repeat(outPositions.size) { i ->
                outPositions[i] += alignedSpace
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacedAligned) return false

        if (!K0.e_2.a(this.spacing, other.spacing)) return false
        if (overflowAlignment != other.overflowAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = spacing.hashCode()
        // A fixed constant term; the hash varies only with spacing and overflowAlignment.
        result = 31 * result + 1231
        result = 31 * result + (overflowAlignment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Arrangement#spacedAligned(${K0.e_2.b(spacing)}, $overflowAlignment)"
    }

}
