/*
 * Wraps a fixed set of composable arguments in a two-argument function object so that they can be
 * replayed later with a new Composer. When invoked, it uses mode to choose one of three
 * ScreenComposables entry points and passes the same eight captured values to it. It also passes
 * freshly derived change flags. The incoming Int argument is never read.
 */
package app.bridge

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableRenderer(val enabled: Boolean, val count: Int, val content: Function2<Composer?, Int, Unit>, val slot: ComposableSlot, val header: Function2<Composer?, Int, Unit>, val footer: Function2<Composer?, Int, Unit>, val theme: ThemeState, val trailing: Function2<Composer?, Int, Unit>, val flags: Int, val mode: Int) :
    Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        i: Int
    ) {
        // Sets the lowest bit of the stored flags and passes the result through
        // updateChangedFlags, so the call gets flags derived from construction time rather than
        // from the caller's i.
        val new: Int =
            ComposeUtils.updateChangedFlags(this.flags or 1)
        // Only 0 and 1 are matched explicitly, so any other mode, such as 2 or -1, renders Body.
        when (this.mode) {
            0 -> ScreenComposables.Header(
                this.enabled,
                this.count,
                this.content,
                this.slot,
                this.header,
                this.footer,
                this.theme,
                this.trailing,
                composer,
                new
            )

            1 -> ScreenComposables.Footer(
                this.enabled,
                this.count,
                this.content,
                this.slot,
                this.header,
                this.footer,
                this.theme,
                this.trailing,
                composer,
                new
            )

            else -> ScreenComposables.Body(
                this.enabled,
                this.count,
                this.content,
                this.slot,
                this.header,
                this.footer,
                this.theme,
                this.trailing,
                composer,
                new
            )
        }
    }
}
