/*
 * Composable slot taking a flag and a string; it shows the string with Text, skipping when the
 * string is unchanged and the composer allows it.
 */
package app.tabs

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

class TitledTextLambda : (Boolean, String, Composer, Int) -> Unit {
  override fun invoke(p1: Boolean, p2: String, p3: Composer, p4: Int) {
    var changed = p4
    // The string's flags sit in bits 4 to 6: 32 marks it changed and 16 unchanged. The shift right
    // by 3 below moves them to bits 1 to 3 for Text.
    if ((changed and 0b01110000) == 0) {
      changed = changed or (if (p3.changed(p2)) 32 else 16)
    }

    // For example, p4 = 128 with an unchanged text gives 144, which survives the mask as 144 and
    // skips.
    if ((changed and 0b1011010001) == 144 && p3.skipping) {
      p3.skipToGroupEnd()
    } else {
      Text(
        p2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p3,
        (changed shr 3) and 0b1110, 0, 131070
      )
    }
  }

  companion object {
    @JvmField
    val instance = TitledTextLambda()
  }
}
