/*
 * Captures a modifier, a colour and the caller's changed and defaults flag words, so that invoking
 * it with a Composer reruns ColorBox for kind 0 or ColorBoxVariant for any other kind. Before the
 * call, bit 1 is ORed into the stored changed flags and the result goes through
 * updateChangedFlags.
 */
package app.tabs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.colors.ColorBox
import app.colors.ColorBoxVariant

class ColoredBoxLambda(
  private val modifier: Modifier,
  private val color: Long,
  private val changed: Int,
  private val defaults: Int,
  private val kind: Int
) : (Composer, Int) -> Unit {
  override fun invoke(p1: Composer, p2: Int) {
    when (kind) {
      0 -> ColorBox(modifier, color, p1, updateChangedFlags(changed or 1), defaults)
      else -> ColorBoxVariant(modifier, color, p1, updateChangedFlags(changed or 1), defaults)
    }
  }
}
