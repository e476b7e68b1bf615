/*
 * Continuation for DeviceRepository.refresh. savedValue, savedLong and savedFlag hold values
 * refresh needs again after a suspension, and label marks the step to resume at.
 */
package app.sync2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LongFlagContinuation extends ContinuationImpl {
    public Object savedValue;
    public long savedLong;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final DeviceRepository repository;

    public LongFlagContinuation(DeviceRepository deviceRepository, Continuation continuation) {
        super(continuation);
        this.repository = deviceRepository;
    }

    /**
     * Resuming re-enters refresh through this same object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.repository.refresh(0L, false, this);
    }
}
