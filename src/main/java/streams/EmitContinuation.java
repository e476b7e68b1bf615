/*
 * Continuation for StreamCollector.emit. It holds only the resumed value and the label, so nothing
 * else from emit is kept across a suspension; resuming calls emit again with this object.
 */
package streams;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import flows.StreamCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StreamCollector collector;

    public EmitContinuation(StreamCollector streamCollector, Continuation continuation) {
        super(continuation);
        this.collector = streamCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
