/*
 * Holds a zero constant, a height of 74 and a content padding whose four sides all use that zero.
 */
package app.tabs;

import spacing.PaddingSpec;

public abstract class TabLayoutDefaults {
    public static final float zero = (float)0;
    public static final float height = (float)74;
    public static final PaddingSpec contentPadding;

    static {
        contentPadding = new PaddingSpec(TabLayoutDefaults.zero, TabLayoutDefaults.zero, TabLayoutDefaults.zero, TabLayoutDefaults.zero);
    }
}
