/*
 * Measures a layout whose size is the incoming width and height plus fixed offsets, clamped to
 * constraints unpacked from contentSize. Placement is handed to the given block through the item
 * measure scope.
 */
package app.lambda

import kotlin.jvm.internal.Lambda
import layout.ItemMeasureScope
import layout.ItemMeasureScopeImpl
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.Constraints

/** Lays out with the size grown by fixed offsets and kept within the constraints. */
class OffsetLambda(
    @JvmField val layoutScope: ItemMeasureScope,
    @JvmField val contentSize: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int
) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Unit>, Any?> {

    override fun invoke(p1: Int, p2: Int, p3: Function1<Any?, Unit>): Any? {
        // Example: p1 of 100 with offsetX 16 asks for 116. constrainWidth keeps that value unless
        // it lies outside the constraints' width range, in which case it is clamped to the nearer
        // bound.
        val width = Constraints(contentSize).constrainWidth(p1 + offsetX)
        val height = Constraints(contentSize).constrainHeight(p2 + offsetY)
        return (layoutScope as ItemMeasureScopeImpl).measureScope.layout(
            width, height, emptyMap(), p3)
    }
}
