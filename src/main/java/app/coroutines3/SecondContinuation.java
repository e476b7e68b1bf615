/*
 * Keeps suspended state for WebSocketHandler.collectMessages, which it reaches through a static
 * call that takes the handler. Resuming stores the value in result, sets label's top bit while
 * keeping its low bits, and re-enters with itself; first and second are never written here.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SecondContinuation extends ContinuationImpl {

    public final WebSocketHandler owner;

    public Object result;

    public WebSocketHandler first;

    public WebSocketHandler second;

    public int label;

    public SecondContinuation(WebSocketHandler webSocketHandler, Continuation continuation) {
        super(continuation);
        this.owner = webSocketHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WebSocketHandler.collectMessages(this.owner, this);
    }
}
