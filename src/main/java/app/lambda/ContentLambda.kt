/*
 * Keeps every argument of one list layout call so that call can be run again. Invoking it with a
 * composer passes the stored values back to ListLayouts.render, with the change flags run through
 * ChangedFlags.update first.
 */
package app.lambda

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import listing.ListLayouts
import runtime.ChangedFlags
import scroll.Fling
import spacing.HorizontalSpacing
import spacing.Insets
import spacing.VerticalSpacing
import ui.Decoration
import ui.HorizontalPlacement
import ui.VerticalPlacement

/** Restart lambda that calls the list layout again with updated change flags. */
class ContentLambda(
    @JvmField val modifier: Decoration,
    @JvmField val state: ListState,
    @JvmField val scrollState: Insets,
    @JvmField val reverseLayout: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val flingBehavior: Fling,
    @JvmField val isVertical: Boolean,
    @JvmField val spacing: Int,
    @JvmField val horizontalArrangement: HorizontalPlacement,
    @JvmField val verticalArrangement: VerticalSpacing,
    @JvmField val verticalAlignment: VerticalPlacement,
    @JvmField val horizontalAlignment: HorizontalSpacing,
    @JvmField val content: Function1<Any?, Unit>,
    @JvmField val flags: Int,
    @JvmField val changed: Int,
    @JvmField val changedNext: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Only the composer comes from the caller. Every other argument comes from the fields captured
     * at construction, in the order the constructor declares them.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // flags gets its lowest bit forced on by "or 1" before ChangedFlags.update; for example, 6
        // becomes 7. changed goes through update as it is, and changedNext is passed as stored.
        ListLayouts.render(
            modifier,
            state,
            scrollState,
            reverseLayout,
            enabled,
            flingBehavior,
            isVertical,
            spacing,
            horizontalArrangement,
            verticalArrangement,
            verticalAlignment,
            horizontalAlignment,
            content,
            p1,
            ChangedFlags.update(flags or 1),
            ChangedFlags.update(changed),
            changedNext,
        )
    }
}
