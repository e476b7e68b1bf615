/*
 * Wraps a NodeEffect as a single modifier element. apply forwards to the effect, and all and then
 * use the shared ModifierElements helpers. fold applies the operation exactly once, to this
 * element, as for a one-element chain.
 */
package app.ui.core;

import drawing.EffectTarget;
import effects.ModifierElement;
import elements.ModifierElements;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import modifier.Modifier;

public final class EffectModifier implements ModifierElement {
    public final NodeEffect effect;

    public EffectModifier(NodeEffect effect) {
        this.effect = effect;
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ModifierElements.all(this, predicate);
    }

    @Override
    public final Modifier then(Modifier other) {
        return ModifierElements.then(this, other);
    }

    @Override
    public final void apply(EffectTarget target) {
        this.effect.apply(target);
    }

    @Override
    public final Object fold(Object seed, Function2 operation) {
        return operation.invoke(seed, this);
    }
}
