/*
 * Selection callback: invoking it with an index writes that index into the shared MutableIntState,
 * for either kind.
 */
package app.tabs

import androidx.compose.runtime.MutableIntState

class TabSelectLambda(
  private val state: MutableIntState,
  private val kind: Int
) : (Int) -> Unit {
  override fun invoke(p1: Int) {
    when (kind) {
      0 -> state.intValue = p1
      else -> state.intValue = p1
    }
  }
}
