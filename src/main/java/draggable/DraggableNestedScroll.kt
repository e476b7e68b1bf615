/*
 * Connects a DragState to scroll and fling callbacks. u sends the drag-axis part of available to
 * dragTarget.dispatchDelta, and U passes available to DragState.fling. O and D always return fixed
 * values. O sets flingInProgress when source is 2, and every call to U clears it.
 */
package draggable

class DraggableNestedScroll(
  val draggableState: DragState,
  var enabled: Boolean,
) : l0.a_2 {
  override fun O(
    source: Int,
    available: Long,
  ): Long {
    if (source == 2) draggableState.flingInProgress.value = true

    return b0.c_2.b
  }

  override fun u(
    source: Int,
    available: Long,
    consumed: Long,
  ): Long {
    // Nothing is dispatched while disabled or while dragTarget is already dragging.
    if (!enabled) return b0.c_2.b
    if (draggableState.dragTarget.isDragging()) return b0.c_2.b

    val delta =
      if (draggableState.dragOrientation == DragOrientation.Horizontal) {
        b0.c_2.d(available)
      } else {
        b0.c_2.e(available)
      }

    val offset =
      draggableState.dragTarget.dispatchDelta(
        if (draggableState.dragCorrectionMultiplier) {
          delta.unaryMinus()
        } else {
          delta
        },
      )

    return draggableState.toOffset(
      if (draggableState.dragCorrectionMultiplier) {
        offset.unaryMinus()
      } else {
        offset
      },
    )
  }

  override suspend fun D(
    available: Long,
  ): K0.o_2 {
    return K0.o_2(K0.o_2.b)
  }

  override suspend fun U(
    consumed: Long,
    available: Long,
  ): K0.o_2 {
    val consumedByFling =
      if (enabled) {
        // fling gets the whole available velocity, and K0.o_2.d combines its leftover with
        // available to form the returned value.
        val leftForParent = draggableState.fling(available).a
        K0.o_2.d(available, leftForParent)
      } else {
        K0.o_2.b
      }

    draggableState.flingInProgress.value = false

    return K0.o_2(consumedByFling)
  }
}
