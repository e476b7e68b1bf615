/*
 * FloatProperty that reads and writes a ScaleDrawable's fraction so an animator can drive it;
 * every object passed in is cast to ScaleDrawable.
 */
package app.expressions;

import animation.FloatProperty;
import id.ScaleDrawable;

// Exposes the drawable's fraction scaled by 10000.
public final class ScaleProperty extends FloatProperty {
    @Override
    public final float get(Object obj) {
        return ((ScaleDrawable) obj).fraction * 10000.0f;
    }

    @Override
    public final void setValue(float value, Object obj) {
        ScaleDrawable scaleDrawable = (ScaleDrawable) obj;
        // The inverse of get: setting 5000 stores a fraction of 0.5, and invalidateSelf redraws
        // the drawable with it.
        scaleDrawable.fraction = value / 10000.0f;
        scaleDrawable.invalidateSelf();
    }

    public ScaleProperty() {
    }

    public ScaleProperty(String name) {
        super(name);
    }
}
