/*
 * Keeps the arguments of an ActionButton, ActionIconButton or Box call in shared fields whose
 * meaning depends on kind, so invoking the object with a Composer repeats that call.
 * onClickOrAlignment carries the click handler or the Alignment. enabledOrPropagate carries the
 * enabled flag or propagateMinConstraints. sourceOrContent carries the interaction source or the
 * Box content. invoke casts each field back to the type its kind expects.
 */
package app.tabs

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons.ActionButton
import app.buttons.ActionIconButton

// Restarts a button (kinds 0 and 1) or a Box (kind 2) with its original arguments
class TabWrapperLambda private constructor(
  private val kind: Int,
  private val modifier: Modifier,
  private val onClickOrAlignment: Any?,
  private val enabledOrPropagate: Boolean,
  private val sourceOrContent: Any?,
  private val changed: Int,
  private val defaults: Int
) : (Composer, Int) -> Unit {

  /**
   * The Box constructor always sets kind 2, so invoke takes the else branch.
   */
  constructor(
    modifier: Modifier,
    contentAlignment: Alignment,
    propagateMinConstraints: Boolean,
    content: Function3<BoxScope, Composer, Int, Unit>,
    changed: Int,
    defaults: Int
  ) : this(2, modifier, contentAlignment, propagateMinConstraints, content, changed, defaults)

  /**
   * Kind must be 0 or 1. Any other value sends the stored click handler to the Box branch, where
   * the cast to Alignment throws ClassCastException.
   */
  constructor(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    changed: Int,
    defaults: Int,
    kind: Int
  ) : this(kind, modifier, onClick, enabled, interactionSource, changed, defaults)

  /**
   * Each branch ORs bit 1 into the stored changed flags and passes them through
   * updateChangedFlags; the defaults word goes through as stored.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Composer, p2: Int) {
    when (kind) {
      0 -> ActionButton(
        onClickOrAlignment as () -> Unit,
        modifier,
        enabledOrPropagate,
        sourceOrContent as MutableInteractionSource,
        p1,
        updateChangedFlags(changed or 1),
        defaults
      )
      1 -> ActionIconButton(
        onClickOrAlignment as () -> Unit,
        modifier,
        enabledOrPropagate,
        sourceOrContent as MutableInteractionSource,
        p1,
        updateChangedFlags(changed or 1),
        defaults
      )
      else -> Box(
        modifier,
        onClickOrAlignment as Alignment,
        enabledOrPropagate,
        sourceOrContent as Function3<BoxScope, Composer, Int, Unit>,
        p1,
        updateChangedFlags(changed or 1),
        defaults
      )
    }
  }
}
