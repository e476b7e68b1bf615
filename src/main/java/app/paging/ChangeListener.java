/*
 * Single-method callback whose onEvent takes no arguments and returns nothing.
 */
package app.paging;

public interface ChangeListener {
   void onEvent();
}
