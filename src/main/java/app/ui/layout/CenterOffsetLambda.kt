/*
 * Maps a size and direction to an offset. Ltr gives normalized 0, so a_2.t(0f). Any other
 * direction with totalSize 100 gives a_2.t(100f).
 */
package app.ui.layout

import kc.a_2
import kotlin.jvm.internal.Lambda

object CenterOffsetLambda : Lambda<Int>(2), (Int, K0.k_2) -> Int {
    override fun invoke(
        totalSize: Int,
        layoutDirection: K0.k_2
    ): Int {
        val direction = if (layoutDirection == K0.k_2.Ltr) -1f else 1f
        val weight = 1f * direction
        val normalized = (1f + weight)
        return a_2.t((totalSize / 2f) * normalized)
    }
}
