/*
 * Holds one LoginStateHolder in a final field that only the constructor sets.
 */
package app.coroutines3;

import app.login.flow.LoginStateHolder;

public final class ContentWrapper {
    public final LoginStateHolder content;

    public ContentWrapper(LoginStateHolder content) {
        this.content = content;
    }
}
