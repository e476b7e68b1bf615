/*
 * Starts a UserInput drag on dragTarget that runs UserInputDragBlock from startedPosition.
 */
package draggable

private suspend fun collectUserInput(
  dragState: DragState,
  startedPosition: Long,
) {
  dragState.dragTarget.drag(t.o0_2.UserInput, UserInputDragBlock(dragState, startedPosition, null))
}
