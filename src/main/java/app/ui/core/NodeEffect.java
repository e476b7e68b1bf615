/*
 * A single operation for applying an effect to an EffectTarget.
 */
package app.ui.core;

import drawing.EffectTarget;

public interface NodeEffect {
    void apply(EffectTarget target);
}
