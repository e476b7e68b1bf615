/*
 * Returns the shared NoOpEffect, wrapped in a composer group.
 */
package app.ui.core;

import interaction.ComposeContext;
import runtime.Composer;
import runtime.GroupComposer;

public final class NoOpEffectFactory implements EffectFactory {
    public static final NoOpEffectFactory instance = new NoOpEffectFactory();

    @Override
    public final NodeEffect createEffect(ComposeContext ctx, Composer composer) {
        GroupComposer groupComposer = (GroupComposer) composer;
        // startGroup and endGroup must stay paired, or the composer's group structure falls out of
        // balance.
        groupComposer.startGroup(285654452);
        NoOpEffect result = NoOpEffect.instance;
        groupComposer.endGroup(false);
        return result;
    }
}
