/*
 * Composable slot that shows a string with Text, skipping when the string is unchanged and the
 * composer allows it.
 */
package app.tabs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

class TextLambda : (String, Composer, Int) -> Unit {
  override fun invoke(p1: String, p2: Composer, p3: Int) {
    var changed = p3
    // For example, p3 = 16 with the same text gives 16 or 2 = 18, which passes the skip test
    // below. A changed text gives 20, which masks to 16 and recomposes.
    if ((changed and 0b1110) == 0) {
      changed = changed or (if (p2.changed(p1)) 4 else 2)
    }

    if ((changed and 0b01011011) == 18 && p2.skipping) {
      p2.skipToGroupEnd()
    } else {
      Text(
        p1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p2,
        changed and 0b1110, 0, 131070
      )
    }
  }

  companion object {
    @JvmField
    val instance = TextLambda()
  }
}
