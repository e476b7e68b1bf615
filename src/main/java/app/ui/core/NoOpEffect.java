/*
 * Shared effect that does nothing but run its target, which it casts to Applicable.
 */
package app.ui.core;

import drawing.EffectTarget;
import nodes.Applicable;

public final class NoOpEffect implements NodeEffect {
    public static final NoOpEffect instance = new NoOpEffect();

    @Override
    public final void apply(EffectTarget target) {
        ((Applicable)target).run();
    }
}
