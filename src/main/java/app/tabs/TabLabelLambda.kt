/*
 * Composable tab label that shows its stored text with Text; both kinds behave alike.
 */
package app.tabs

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

class TabLabelLambda(
  private val text: String,
  private val kind: Int
) : (ColumnScope, Composer, Int) -> Unit {
  override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
    val c = p2
    val l = p3

    when (kind) {
      0 -> {
        // Skips only when two things hold: the masked flags equal 0b010000 (bit 4 set, bits 0 and
        // 6 clear), and the composer allows skipping. skipToGroupEnd then keeps the label from the
        // previous composition.
        if ((l and 0b0001010001) == 0b010000 && c.skipping) {
          c.skipToGroupEnd()
          return
        }

        Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
      }
      else -> {
        if ((l and 0b0001010001) == 0b010000 && c.skipping) {
          c.skipToGroupEnd()
          return
        }

        Text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 131070)
      }
    }
  }
}
