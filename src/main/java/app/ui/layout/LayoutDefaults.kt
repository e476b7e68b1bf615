/*
 * Builds column measure policies from a vertical arrangement and a horizontal alignment. The
 * top-and-start pair gets one shared policy; any other pair gets a remembered policy that is
 * rebuilt when either input changes.
 */
package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object LayoutDefaults {
    /** Column measure policy for a top arrangement with start alignment. */
    @JvmField
    val DefaultAlignment = app.ui.layout.T_2(
        2,
        null,
        Arrangement.Top,
        Arrangement.Top.spacing.value,
        HorizontalCrossAxisAlignment(Alignment.Start),
    )

    /**
     * Must run inside composition, and its group keys and remembered slot rely on the same call
     * order on every pass.
     */
    @JvmStatic
    fun rememberCrossAxisAlignment(
        verticalArrangement: Arrangement.Vertical,
        crossAxisAlignment: Alignment.Horizontal,
        composer: Composer,
    ): MeasurePolicy {
        composer.startReplaceableGroup(1089876336)
        val measurePolicy: MeasurePolicy
        // The default pair skips remembering entirely and returns the shared DefaultAlignment
        // instance.
        if (verticalArrangement == Arrangement.Top && crossAxisAlignment == Alignment.Start) {
            measurePolicy = DefaultAlignment
        } else {
            composer.startReplaceableGroup(511388516)
            // The non-short-circuit or runs both changed calls every time. Each call reads a slot,
            // so skipping one would misalign later reads.
            val invalid = composer.changed(verticalArrangement) or composer.changed(crossAxisAlignment)
            var policy = composer.rememberedValue()
            if (invalid || policy === Composer.Empty) {
                // Spacing comes from the arrangement itself, so Arrangement.spacedBy(8.dp) yields
                // 8 here.
                val spacing = verticalArrangement.spacing.value
                val alignment = HorizontalCrossAxisAlignment(crossAxisAlignment)
                policy = app.ui.layout.T_2(2, null, verticalArrangement, spacing, alignment)
                composer.updateRememberedValue(policy)
            }
            composer.endReplaceableGroup()
            measurePolicy = policy as MeasurePolicy
        }
        composer.endReplaceableGroup()
        return measurePolicy
    }
}
