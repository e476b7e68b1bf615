/*
 * Composable content for a tab row. For each title it emits an AppTab whose selected flag compares
 * the title's index with the shared MutableIntState, and whose click action writes that index
 * back. Kind 0 passes zero padding, while kind 1 passes 20f and builds its actions and labels with
 * kind 1. Because intValue is read while composing, a click that changes the state recomposes this
 * content with the new selection.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import kotlinx.collections.immutable.PersistentList

class TabsLambda(
  private val tabs: PersistentList<String>,
  private val state: MutableIntState,
  private val kind: Int
) : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    when (kind) {
      0 -> {
        // Skips only when the flags equal 0b10 under mask 0b1011 and the composer allows skipping.
        if ((p2 and 0b1011) == 0b10 && p1.skipping) {
          p1.skipToGroupEnd()
          return
        }

        // With titles A and B and state 1, A gets selected false and B gets selected true.
        tabs.forEachIndexed { index, value ->
          val selected = index == state.intValue
          p1.startReplaceableGroup(-2135557024)
          // The click action is remembered per tab. It is rebuilt only when the index stored at
          // this slot differs or nothing is stored yet, so each tab keeps a stable action object
          // across recompositions.
          val indexChanged = p1.changed(index)
          var onClick = p1.rememberedValue()
          if (indexChanged || onClick == Composer.Empty) {
            onClick = SelectTabAction(state, index, 0)
            p1.updateRememberedValue(onClick)
          }
          @Suppress("UNCHECKED_CAST")
          val onClickAction = onClick as () -> Unit
          p1.endReplaceableGroup()
          AppTab(
            selected, onClickAction, null, false, 0.0f, 0.0f, 0L, 0L,
            composableLambda(p1, 1556689336, true, TabLabelLambda(value, 0)),
            p1, 100663296, 252
          )
        }
      }
      else -> {
        if ((p2 and 0b1011) == 0b10 && p1.skipping) {
          p1.skipToGroupEnd()
          return
        }

        tabs.forEachIndexed { index, value ->
          val selected = index == state.intValue
          val padding = 20f
          p1.startReplaceableGroup(-2135556424)
          // Uses the same keyed remember as kind 0, under a separate group key.
          val indexChanged = p1.changed(index)
          var onClick = p1.rememberedValue()
          if (indexChanged || onClick == Composer.Empty) {
            onClick = SelectTabAction(state, index, 1)
            p1.updateRememberedValue(onClick)
          }
          @Suppress("UNCHECKED_CAST")
          val onClickAction = onClick as () -> Unit
          p1.endReplaceableGroup()
          AppTab(
            selected, onClickAction, null, false, padding, 0.0f, 0L, 0L,
            composableLambda(p1, -30077328, true, TabLabelLambda(value, 1)),
            p1, 100687872, 236
          )
        }
      }
    }
  }
}
