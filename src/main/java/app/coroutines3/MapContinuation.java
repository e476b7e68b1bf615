/*
 * Keeps suspended state for MapSource.buildEntries, plus entries and source fields that this class
 * never writes. Resuming stores the value in result, sets label's top bit while keeping its low
 * bits, and calls buildEntries again with itself.
 */
package app.coroutines3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;

public final class MapContinuation extends ContinuationImpl {

    public final MapSource owner;

    public LinkedHashMap entries;

    public MapSource source;

    public Object result;

    public int label;

    public MapContinuation(MapSource mapSource, Continuation continuation) {
        super(continuation);
        this.owner = mapSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildEntries(this);
    }
}
