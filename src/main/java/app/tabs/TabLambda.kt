/*
 * Supplies two tab-row slots, chosen by kind. Kind 0 turns a modifier into an animated indicator
 * modifier, and kind 1 composes tab content inside a horizontally padded Box. The state field is
 * read as the selected TabPosition in kind 0 and as the content lambda in kind 1, so each kind
 * must be paired with the matching object. tabWidth is the indicator width in dp for kind 0 and
 * the horizontal padding in dp for kind 1. Both paths take the Composer as p2 and an integer flag
 * word as p3.
 */
package app.tabs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp

class TabLambda(
  private val tabWidth: Float,
  private val state: Any?,
  private val kind: Int
) : (Any?, Any?, Any?) -> Any? {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
    0 -> {
      // Indicator of fixed width, centred under the selected tab
      val modifier = p1 as Modifier
      val c = p2 as Composer
      (p3 as Number).toInt()
      c.startReplaceableGroup(-1990208383)
      val easing = FastOutSlowInEasing
      val spec = tween<Dp>(durationMillis = 250, easing = easing)
      // Width animates toward tabWidth over 250 ms with FastOutSlowIn easing; its target is fixed
      // per instance.
      val tabAnimatedWidth = animateDpAsState(Dp(tabWidth), spec, "Current Tab Width", c, 384, 8)
      val indicator = state as TabPosition
      val left = indicator.left.value
      // The target offset works out to left + (width - tabWidth) / 2, which centres the indicator
      // under the tab. For example, left 100, width 120 and tabWidth 40 give (120 + 100 + 100 -
      // 40) / 2 = 140, so the indicator spans 140 to 180, centred at 160.
      val tabOffset = animateDpAsState(
        Dp((indicator.width.value + left + left - tabWidth) / 2),
        tween<Dp>(durationMillis = 250, easing = easing),
        "TabRow Indicator Offset",
        c,
        384,
        8,
      )
      // wrapContentSize(BottomStart) pins the sized indicator to the bottom-left of the full-width
      // area; the offset then shifts it right.
      val result = modifier
        .fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = tabOffset.value)
        .width(tabAnimatedWidth.value)
      c.endReplaceableGroup()
      result
    }
    else -> {
      // Tab content wrapped in a Box padded horizontally by tabWidth
      val scope = p1 as ColumnScope
      val c = p2 as Composer
      var changed = (p3 as Number).toInt()
      // When bits 1 to 3 carry no information about scope, the composer compares scope with its
      // stored value: 4 marks it changed and 2 marks it unchanged.
      if ((changed and 0b1110) == 0) {
        changed = changed or (if (c.changed(scope)) 4 else 2)
      }

      // Skips only when bits 1 and 4 are set and bits 0, 3 and 6 are clear (18 under mask
      // 0b01011011), and the composer allows skipping.
      if ((changed and 0b01011011) == 18 && c.skipping) {
        c.skipToGroupEnd()
      } else {
        val modifier = Modifier.padding(horizontal = Dp(tabWidth))
        @Suppress("UNCHECKED_CAST")
        val content = state as (ColumnScope, Composer, Int) -> Any?
        c.startReplaceableGroup(733328855)
        val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, c)
        c.startReplaceableGroup(-1323940314)
        val compositeKeyHash = c.compoundKeyHash
        val localMap = c.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (c.applier !is Applier<*>) {
          invalidApplier()
        }
        c.startReusableNode()
        // Creates a fresh layout node on first composition; otherwise it reuses the node already
        // at this position.
        if (c.inserting) {
          c.createNode(factory)
        } else {
          c.useNode()
        }
        Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Writes the compound key hash to the node only when the node is new or the hash
        // remembered in the slot differs.
        if (c.inserting || c.rememberedValue() != compositeKeyHash) {
          c.updateRememberedValue(compositeKeyHash)
          c.apply(compositeKeyHash, setCompositeKeyHash)
        }
        materializer(SkippableUpdater(c), c, 0)
        c.startReplaceableGroup(2058660585)
        // Only the scope's bits 1 to 3 are forwarded, so the content receives the same
        // changed-or-unchanged verdict on scope.
        content(scope, c, changed and 0b1110)
        c.endReplaceableGroup()
        // Groups and the node close in reverse order of opening; an unbalanced start or end would
        // misalign the composer's slot table.
        c.endNode()
        c.endReplaceableGroup()
        c.endReplaceableGroup()
      }
      Unit
    }
  }
}
