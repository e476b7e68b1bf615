/*
 * Builds two composable lambdas once at class load: primary wraps ButtonContentLambda's text
 * instance, secondary wraps ContentLambda's shared instance.
 */
package app.styles;

import compose.ComposableLambda;

public abstract class TextStyles {
    public static final ComposableLambda primaryStyle;
    public static final ComposableLambda secondaryStyle;

    static {
        ButtonContentLambda textContent = ButtonContentLambda.textInstance;
        primaryStyle = new ComposableLambda(527759338, textContent, false);
        secondaryStyle = new ComposableLambda(-1310051498, ContentLambda.instance, false);
    }
}
