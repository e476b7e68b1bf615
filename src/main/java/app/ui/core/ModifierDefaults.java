/*
 * Computes one shared modifier once, at class initialisation, from the running SDK level. On 31
 * and above it is the empty modifier extended with OUTER_LAYOUT and then INNER_LAYOUT; below that
 * it is the empty modifier itself.
 */
package app.ui.core;

import android.os.Build;

import modifier.Modifier;
import modifier.ModifierCompanion;

public abstract class ModifierDefaults {
    public static final Modifier modifier;

    static {
        Modifier result;
        Modifier base;
        // On API 31+ the base modifier gets two extra layout passes
        if (Build.VERSION.SDK_INT >= 31) {
            Modifier outer = androidx.compose.ui.layout.a_2.e((Modifier)ModifierCompanion.instance, ModifierFactories.OUTER_LAYOUT);
            result = androidx.compose.ui.layout.a_2.e(outer, ModifierFactories.INNER_LAYOUT);
        } else {
            base = ModifierCompanion.instance;
            result = base;
        }

        base = result;
        modifier = base;
    }
}
