/*
 * Holds a single spacing constant of 16 as a float.
 */
package app.tabs;

public abstract class TabDimens {
    public static final float defaultSpacing = (float)16;
}
