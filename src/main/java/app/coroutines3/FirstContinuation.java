/*
 * Keeps suspended state for WebSocketHandler.fetchMessageMap. Resuming records the value in
 * result, sets label's top bit while keeping its low bits, and calls fetchMessageMap again with
 * itself; first and second are not written here.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FirstContinuation extends ContinuationImpl {

    public final WebSocketHandler owner;

    public Object result;

    public WebSocketHandler first;

    public WebSocketHandler second;

    public int label;

    public FirstContinuation(WebSocketHandler webSocketHandler, Continuation continuation) {
        super(continuation);
        this.owner = webSocketHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchMessageMap(this);
    }
}
