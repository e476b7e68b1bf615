/*
 * Two constants that tell full completion apart from completion of the source alone.
 */
package app.paging;

public enum CompletionState {
   FULLY_COMPLETE,
   SOURCE_COMPLETE;
}
