/*
 * On each call, passes scrollScope and the priority to n0.e_2.a, then calls scrollPriority.a(),
 * then stores delta.a into velocityRef.
 */
package draggable

import kotlin.jvm.internal.Ref

class ScrollStateUpdater(
  private val scrollScope: n0.d_2,
  private val velocityRef: Ref.LongRef,
) : (m0.p_2, b0.c_2) -> Unit {
  override operator fun invoke(
    scrollPriority: m0.p_2,
    delta: b0.c_2,
  ) {
    val offset = delta.a
    n0.e_2.a(scrollScope, scrollPriority)
    scrollPriority.a()
    velocityRef.element = offset
  }
}
