/*
 * Holds the state DeviceRepository.load keeps while suspended: a saved repository, the value
 * delivered on resume, and the step label.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LoadContinuation extends ContinuationImpl {
    public DeviceRepository savedRepository;
    public Object result;
    public int label;
    public final DeviceRepository repository;
    public LoadContinuation(DeviceRepository deviceRepository, Continuation continuation) { super(continuation); this.repository = deviceRepository; }
    /**
     * Each resume calls load again with this continuation, so the step counter and saved
     * repository carry over.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= 0x80000000; return this.repository.load(this); }
}
