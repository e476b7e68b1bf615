/*
 * Creates four ComposableBlock constants once, during class initialisation. Each is built from an
 * integer key, a lambda from TabPreviewLambda, TextLambda or TitledTextLambda, and false, and
 * later reads share the same objects.
 */
package app.tabs;

import composition.ComposableBlock;

public abstract class TabBarComposables {
    public static final ComposableBlock tabLabelLambda;

    static {
        tabLabelLambda = new ComposableBlock(-62742725, TabPreviewLambda.PREVIEW_TABS, false);
    }

    public static final ComposableBlock tabSelectedLambda;

    static {
        tabSelectedLambda = new ComposableBlock(340253260, TabPreviewLambda.PREVIEW_FOOTER, false);
    }

    public static final ComposableBlock tabIndicatorLambda;

    static {
        tabIndicatorLambda = new ComposableBlock(1257064705, TextLambda.INSTANCE, false);
    }

    public static final ComposableBlock tabBadgeLambda;

    static {
        tabBadgeLambda = new ComposableBlock(-567694755, TitledTextLambda.INSTANCE, false);
    }
}
