/*
 * Runs a fling on a DragState. It takes the drag-axis value of target and flips its sign when
 * dragCorrectionMultiplier is set. It then passes that value to flingHandler.performFling and
 * writes the result into velocityRef.
 */
package draggable

import kotlin.jvm.internal.Ref

private suspend fun DragState.animateDrag(
    velocityRef: Ref.LongRef,
    target: Long,
    dragScope: DragScope,
) {
  val flingScope = FlingScope(this, t.u_2(4, this, dragScope))
  val startingValue = velocityRef.element

  val toBe = if (dragOrientation == DragOrientation.Horizontal) {
    K0.o_2.b(target)
  } else {
    K0.o_2.c(target)
  }.let {
    if (dragCorrectionMultiplier) {
      it * -1
    } else {
      it
    }
  }

  var value = flingHandler.performFling(flingScope, toBe)
  // Undo the earlier sign flip, so the stored result uses the same sign as target.
  if (dragCorrectionMultiplier) {
    value *= -1
  }

  // Keep the starting value and replace only the component along the drag axis.
  val offset = if (dragOrientation == DragOrientation.Horizontal) {
    K0.o_2.a(startingValue, value, 0f, 2)
  } else {
    K0.o_2.a(startingValue, 0f, value, 1)
  }

  velocityRef.element = offset
}
