package styles;

/**
 * Attribute ids read by FontTabLayout, in index order: the selected, then the unselected tab
 * text appearance.
 */
public abstract class TabLayoutStyleables {

    public static final int[] fontTabLayout = {
        2130969800, 2130969801
    };
}
