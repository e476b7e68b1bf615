/*
 * Wraps one item's content in a Box and, after each layout, stores the item's measured width in Dp
 * into offsets[index] through a remembered TabOffsetUpdater built with mode 1. Unlike
 * TabItemContent, the content lambda receives only the data, with no selected flag. The node is
 * emitted directly on the composer, so group and node start and end calls must stay balanced.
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

class TabItemWrapper(
    private val offsets: SnapshotStateList<TabWidth>,
    private val index: Int,
    private val density: Density,
    private val content: Function3<Any?, Composer, Int, Unit>,
    private val data: Any?
) : Function3<w.v_2, Composer, Int, Unit> {
    override fun invoke(scope: w.v_2, composer: Composer, changedBits: Int) {
        // When changedBits signal no change and the composer can skip, the body is skipped, and
        // the Box emitted earlier keeps reporting widths as before.
        if ((changedBits and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(147927327)
            // Keyed on offsets, index and density: a new density changes the pixel-to-Dp
            // conversion, and a new index or list points the updater at a different slot.
            val invalid = composer.changed(offsets) or composer.changed(index) or composer.changed(density)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = TabOffsetUpdater(offsets, index, density, 1)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onPositioned = remembered as (LayoutCoordinates) -> Unit
            composer.endReplaceableGroup()
            val instance = Modifier.onGloballyPositioned(onPositioned)

            // Box(instance) { content(data) }, written out against the composer
            composer.startReplaceableGroup(733328855)
            // Top-start alignment with propagateMinConstraints false gives the Box measure policy,
            // which is reused while those inputs stay the same.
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
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            // The materializer applies the onGloballyPositioned modifier to the node, so each
            // positioning of this Box triggers the width update.
            materializer.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            content.invoke(data, composer, 0)
            composer.endReplaceableGroup()
            // endNode closes the node opened by startReusableNode; the two ends after it close the
            // groups opened before the measure policy and before the key hash.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
