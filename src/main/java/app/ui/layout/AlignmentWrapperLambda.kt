/*
 * Two-argument function that applies the captured W.e_2 alignment; caseId selects the input shape.
 * Case 0 takes an Int size and returns the alignment's Int result. Any other case takes a packed
 * K0.j_2 size and returns a K0.i_2.
 */
package app.ui.layout

import kotlin.jvm.internal.Lambda

class AlignmentWrapperLambda(
    alignment: W.e_2,
    @JvmField val caseId: Int,
) : Lambda<Any>(2), (Any?, Any?) -> Any {

    /**
     * Declared as W.b_2 but only ever assigned the W.e_2 constructor argument, so the casts back
     * to W.e_2 in invoke succeed.
     */
    @JvmField
    val alignment: W.b_2 = alignment

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (caseId) {
            0 -> {
                val totalSize = (p1 as Number).toInt()
                val layoutDirection = p2 as K0.k_2

                (alignment as W.e_2).a(0, totalSize, layoutDirection)
            }
            else -> {
                val size = (p1 as K0.j_2).a
                val layoutDirection = p2 as K0.k_2

                // The width is stored in the upper 32 bits of the packed size
                val offset = J0.d_2.a((alignment as W.e_2).a(0, (size shr 32).toInt(), layoutDirection), 0)
                K0.i_2(offset)
            }
        }

    }
}
