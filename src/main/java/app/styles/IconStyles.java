/*
 * Builds one shared composable lambda at class load, wrapping the icon instance of
 * ButtonContentLambda.
 */
package app.styles;

import compose.ComposableLambda;

public abstract class IconStyles {
    public static final ComposableLambda defaultStyle;

    static {
        ButtonContentLambda iconContent = ButtonContentLambda.iconInstance;
        defaultStyle = new ComposableLambda(-1258641242, iconContent, false);
    }
}
