/*
 * Composable content chosen by kind. Kinds 0 and 1 draw ColorBox and ColorBoxVariant with a null
 * modifier, and kinds 2 and 3 only run the skip check. Any other kind builds a Column holding
 * AppTabRow, AppScrollableTabRow, AppTabList and AppScrollableTabList over the same two titles.
 * Each of the four widgets keeps its own remembered MutableIntState starting at index 0, so a
 * selection in one leaves the others untouched. The rows receive a TabsLambda that writes to their
 * state, and the lists receive a remembered TabSelectLambda.
 */
package app.tabs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import app.colors.ColorBox
import app.colors.ColorBoxVariant
import kotlinx.collections.immutable.persistentListOf

class TabPreviewLambda(
  private val kind: Int
) : (Composer, Int) -> Unit {
  override fun invoke(c: Composer, l: Int) {
    when (kind) {
      0 -> {
        // Every branch skips only when bit 1 is set and bits 0 and 3 are clear (0b10 under mask
        // 0b1011), and the composer allows skipping.
        if ((l and 0b1011) == 0b10 && c.skipping) {
          c.skipToGroupEnd()
          return
        }

        ColorBox(null, 0L, c, 0, 3)
      }
      1 -> {
        if ((l and 0b1011) == 0b10 && c.skipping) {
          c.skipToGroupEnd()
          return
        }

        ColorBoxVariant(null, 0L, c, 0, 3)
      }
      2 -> if ((l and 0b1011) == 0b10 && c.skipping) c.skipToGroupEnd()
      3 -> if ((l and 0b1011) == 0b10 && c.skipping) c.skipToGroupEnd()
      
      else -> {
        if ((l and 0b1011) == 0b10 && c.skipping) {
          c.skipToGroupEnd()
          return
        }
        
        // Column holding one of each tab row and tab list variant
        c.startReplaceableGroup(-483455358)
        val modifier = Modifier
        val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, c)
        c.startReplaceableGroup(-1323940314)
        val compositeKeyHash = c.compoundKeyHash
        val localMap = c.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materializer = modifierMaterializerOf(modifier)
        if (c.applier !is Applier<*>) {
          invalidApplier()
        }
        c.startReusableNode()
        // Creates the Column node on first composition and reuses it on recomposition.
        if (c.inserting) {
          c.createNode(factory)
        } else {
          c.useNode()
        }
        Updater<ComposeUiNode>(c).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(c).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Writes the compound key hash to the node only when the node is new or the remembered
        // hash differs.
        if (c.inserting || c.rememberedValue() != compositeKeyHash) {
          c.updateRememberedValue(compositeKeyHash)
          c.apply(compositeKeyHash, setCompositeKeyHash)
        }
        materializer(SkippableUpdater(c), c, 0)
        c.startReplaceableGroup(2058660585)
        // Both rows and both lists show these two titles; a new immutable list is built each time
        // this branch runs.
        val tabTitles = persistentListOf("Full Website", "Test Phone Number")

        // On the first run rememberedValue returns Composer.Empty, so the state is created and
        // stored. Later recompositions get the same object back, so the selection survives. Each
        // state sits in its own replaceable group, which keeps the four slots apart.
        c.startReplaceableGroup(1805853030)
        var tabRowValue = c.rememberedValue()
        if (tabRowValue == Composer.Empty) {
          tabRowValue = mutableIntStateOf(0)
          c.updateRememberedValue(tabRowValue)
        }
        val tabRowState = tabRowValue as MutableIntState
        c.endReplaceableGroup()
        // Reading intValue here ties this composition to the state. A tab click that writes to the
        // state makes this branch recompose with the new selected index.
        AppTabRow(
          tabRowState.intValue, 1572864, 62, 0L, 0L, c, null, null,
          composableLambda(c, 1731871636, true, TabsLambda(tabTitles, tabRowState, 0)),
          null
        )

        c.startReplaceableGroup(1805853555)
        var scrollableTabRowValue = c.rememberedValue()
        if (scrollableTabRowValue == Composer.Empty) {
          scrollableTabRowValue = mutableIntStateOf(0)
          c.updateRememberedValue(scrollableTabRowValue)
        }
        val scrollableTabRowState = scrollableTabRowValue as MutableIntState
        c.endReplaceableGroup()
        // The scrollable row gets TabsLambda kind 1, which gives each tab 20f padding, together
        // with its own state.
        AppScrollableTabRow(
          scrollableTabRowState.intValue, null, 0L, 0L, 0.0f, null, null,
          composableLambda(c, -1815184052, true, TabsLambda(tabTitles, scrollableTabRowState, 1)),
          c, 12582912, 126
        )

        c.startReplaceableGroup(1805854166)
        var tabListValue = c.rememberedValue()
        if (tabListValue == Composer.Empty) {
          tabListValue = mutableIntStateOf(0)
          c.updateRememberedValue(tabListValue)
        }
        val tabListState = tabListValue as MutableIntState
        c.endReplaceableGroup()
        val tabListIndex = tabListState.intValue
        // The selection callback is remembered without keys. The state it writes is the one
        // remembered above, which stays the same object across recompositions.
        c.startReplaceableGroup(1805854382)
        var tabListSelect = c.rememberedValue()
        if (tabListSelect == Composer.Empty) {
          tabListSelect = TabSelectLambda(tabListState, 0)
          c.updateRememberedValue(tabListSelect)
        }
        @Suppress("UNCHECKED_CAST")
        val onTabListSelect = tabListSelect as (Int) -> Unit
        c.endReplaceableGroup()
        AppTabList(tabTitles, tabListIndex, onTabListSelect, null, null, TabLabelSlots.tabListLabel, c, 196998, 24)

        c.startReplaceableGroup(1805854555)
        var scrollableTabListValue = c.rememberedValue()
        if (scrollableTabListValue == Composer.Empty) {
          scrollableTabListValue = mutableIntStateOf(0)
          c.updateRememberedValue(scrollableTabListValue)
        }
        val scrollableTabListState = scrollableTabListValue as MutableIntState
        c.endReplaceableGroup()
        val scrollableTabListIndex = scrollableTabListState.intValue
        // The scrollable list uses the same remembered-callback pattern, bound to its own state
        // through TabSelectLambda kind 1.
        c.startReplaceableGroup(1805854791)
        var scrollableTabListSelect = c.rememberedValue()
        if (scrollableTabListSelect == Composer.Empty) {
          scrollableTabListSelect = TabSelectLambda(scrollableTabListState, 1)
          c.updateRememberedValue(scrollableTabListSelect)
        }
        @Suppress("UNCHECKED_CAST")
        val onScrollableTabListSelect = scrollableTabListSelect as (Int) -> Unit
        c.endReplaceableGroup()
        AppScrollableTabList(
          tabTitles, scrollableTabListIndex, onScrollableTabListSelect, null, 0.0f, null,
          TabLabelSlots.scrollableTabListLabel, c, 1573254, 56
        )

        // Closes the content group, the Column node and the two outer groups in reverse order of
        // opening.
        c.endReplaceableGroup()
        c.endNode()
        c.endReplaceableGroup()
        c.endReplaceableGroup()
      }
    }
  }

  /**
   * Shared instances let callers pass one lambda object for each of kinds 0 to 3 instead of
   * allocating one per use.
   */
  companion object {
    @JvmField
    val colorBox = TabPreviewLambda(0)

    @JvmField
    val colorBoxVariant = TabPreviewLambda(1)

    @JvmField
    val empty = TabPreviewLambda(2)

    @JvmField
    val emptyAlternate = TabPreviewLambda(3)

    init {
      TabPreviewLambda(4)
    }
  }
}
