/*
 * Renders one tab's content inside a Box whose positioning reports the tab's measured width back
 * into the shared offsets list. A remembered TabOffsetUpdater is attached through
 * onGloballyPositioned, so each layout pass writes the width in Dp to offsets[index], and anything
 * reading that list recomposes. The Box is emitted directly on the composer, so every start call
 * must stay matched by its end call in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tabs

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density

class TabItemContent(
    private val offsets: SnapshotStateList<TabWidth>,
    private val index: Int,
    private val density: Density,
    private val content: Function4<Boolean, Any?, Composer, Int, Unit>,
    private val selected: Boolean,
    private val data: Any?
) : Function3<w.v_2, Composer, Int, Unit> {
    override fun invoke(scope: w.v_2, composer: Composer, changedBits: Int) {
        // Skips the whole body when the bit test on changedBits reports no change and the composer
        // allows skipping; scope is never read.
        if ((changedBits and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(830304636)
            // The updater is rebuilt only when the list, index or density changes; otherwise the
            // one from the previous composition is reused, so the positioning modifier stays
            // equal.
            val invalid = composer.changed(offsets) or composer.changed(index) or composer.changed(density)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = TabOffsetUpdater(offsets, index, density, 0)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositioned = remembered as (LayoutCoordinates) -> Unit
            composer.endReplaceableGroup()
            val instance = Modifier.onGloballyPositioned(onPositioned)

            // Box(instance) { content(selected, data) }, written out against the composer
            composer.startReplaceableGroup(733328855)
            val measurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            @Suppress("UNCHECKED_CAST")
            val materializer = modifierMaterializerOf(instance) as Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit>
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is applied to the node only on insertion or when it differs
            // from the remembered one, which avoids repeated node updates.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // The caller's content receives this tab's selected flag and page data; it runs while
            // the node is open, so whatever it emits becomes a child of the Box.
            content.invoke(selected, data, composer, 0)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
