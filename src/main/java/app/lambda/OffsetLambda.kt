package app.lambda

import kotlin.jvm.internal.Lambda
import layout.ItemMeasureScope
import layout.ItemMeasureScopeImpl

/** Lays out with the size grown by fixed offsets and kept within the constraints. */
class OffsetLambda(
    @JvmField val layoutScope: ItemMeasureScope,
    @JvmField val contentSize: Long,
    @JvmField val offsetX: Int,
    @JvmField val offsetY: Int
) : Lambda<Any?>(3), Function3<Int, Int, Function1<Any?, Unit>, Any?> {

    /**
     * p1 and p2 are the content width and height; the fixed offsets are added before the size is
     * bounded by contentSize.
     */
    override fun invoke(p1: Int, p2: Int, p3: Function1<Any?, Unit>): Any? {
        // With p1 = 100 and offsetX = 8 the requested width is 108 before it is bounded by
        // contentSize.
        val width = com.launchdarkly.sdk.android.J_2.q(
            p1 + offsetX,
            contentSize,
        )
        val height = com.launchdarkly.sdk.android.J_2.p(
            p2 + offsetY,
            contentSize,
        )
        return (layoutScope as ItemMeasureScopeImpl).measureScope.layout(
            width, height, emptyMap(), p3)
    }
}
