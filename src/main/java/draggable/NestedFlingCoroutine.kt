/*
 * Passes velocity to nestedDispatcher.b, then to fling, then to nestedDispatcher.a. K0.o_2.d
 * builds each step's input from the earlier results.
 */
package draggable

private suspend fun DragState.nestedFling(velocity: Long): K0.o_2 {
  val preConsumed = nestedDispatcher.b(velocity).a
  val consumedToFling = K0.o_2.d(velocity, preConsumed)
  val leftForParent = fling(consumedToFling).a

  val cp = K0.o_2.d(consumedToFling, leftForParent)

  val cp1 = nestedDispatcher.a(cp, leftForParent).a

  return K0.o_2(K0.o_2.d(velocity, K0.o_2.d(leftForParent, cp1)))
}
