/*
 * Produces the NodeEffect to use for a given composition context and composer.
 */
package app.ui.core;

import interaction.ComposeContext;
import runtime.Composer;

public interface EffectFactory {
    NodeEffect createEffect(ComposeContext ctx, Composer composer);
}
