/*
 * Holds static arrays of integer attribute ids, one array per view or group, each listed in
 * ascending order. An id's position within its array matters, so inserting or reordering ids
 * shifts the position of every later entry.
 */
package app.ui2;

public abstract class StyleableIds {

    public static final int[] placeHolderView = {
        2130968666, 2130968667, 2130968677
    };

    public static final int[] groupB = {
        2130968703, 2130968704, 2130968705,
        2130968706, 2130968707
    };

    public static final int[] waitProgress = {
        2130968729, 2130968730, 2130969123
    };

    public static final int[] groupD = {
        2130968749, 2130968750, 2130969240, 2130969753
    };

    /**
     * Ten ids, so valid positions run from 0 to 9.
     */
    public static final int[] otpView = {
        2130969534, 2130969535, 2130969536, 2130969537,
        2130969538, 2130969697, 2130969698, 2130969699,
        2130969700, 2130969701
    };

    public static final int[] permissionEmbedded = {
        2130968578, 2130969016, 2130969285, 2130969637,
        2130969692, 2130969693, 2130969748, 2130969894
    };

    public static final int[] groupG = {
        2130968810, 2130969214, 2130969597
    };

    public static final int[] waitListProgress = {
        2130969055, 2130969056
    };

    public static final int[] groupI = {
        2130969589, 2130969679, 2130969798
    };
}
