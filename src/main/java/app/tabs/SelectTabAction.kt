/*
 * Click action bound to one tab: invoking it writes its fixed index into the shared selection
 * state, whatever the kind.
 */
package app.tabs

import androidx.compose.runtime.MutableIntState

class SelectTabAction(
  private val state: MutableIntState,
  private val index: Int,
  private val kind: Int
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> state.intValue = index
      else -> state.intValue = index
    }
  }
}
