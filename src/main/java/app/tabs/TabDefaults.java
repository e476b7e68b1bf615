/*
 * Builds tabPadding once through a foundation layout helper, passing 20, 20, 0 and 10.
 */
package app.tabs;

import spacing.PaddingSpec;

public abstract class TabDefaults {
    public static final PaddingSpec tabPadding;

    static {
        float inset = (float)20;
        tabPadding = androidx.compose.foundation.layout.a_2.b(inset, inset, 0.0F, 10);
    }
}
