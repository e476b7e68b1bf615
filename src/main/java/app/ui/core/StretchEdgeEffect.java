/*
 * Edge effect that keeps a pullDistance, plus a maxDistance equal to the screen height read at
 * construction.
 */
package app.ui.core;

import android.content.Context;
import android.widget.EdgeEffect;

import display.DisplayUtils;

public final class StretchEdgeEffect extends EdgeEffect {
    public float pullDistance;
    public final float maxDistance;

    public StretchEdgeEffect(Context context) {
        super(context);
        this.maxDistance = DisplayUtils.screenSize(context).y * 1;
    }

    @Override
    public final void onAbsorb(int velocity) {
        // Each absorb, pull and release sets pullDistance to 0 before the platform behaviour runs,
        // so after any of these events it reads 0.
        this.pullDistance = 0f;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance) {
        this.pullDistance = 0f;
        super.onPull(deltaDistance);
    }

    @Override
    public final void onRelease() {
        this.pullDistance = 0f;
        super.onRelease();
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        this.pullDistance = 0f;
        super.onPull(deltaDistance, displacement);
    }
}
