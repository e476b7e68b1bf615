/*
 * Creates two ComposableBlock constants once at class load, each from an integer key, a
 * TabPreviewLambda constant and false.
 */
package app.tabs;

import composition.ComposableBlock;

public abstract class TabComposables {
    public static final ComposableBlock tabTextLambda;

    static {
        tabTextLambda = new ComposableBlock(1237591419, TabPreviewLambda.PREVIEW_HEADER, false);
    }

    public static final ComposableBlock tabIconLambda;

    static {
        tabIconLambda = new ComposableBlock(1655349487, TabPreviewLambda.PREVIEW_BAR, false);
    }
}
