/*
 * Continuation for DeviceRepository.update. Between suspensions it keeps a Mutex reference and one
 * other saved value, along with the resumed result and the label naming the next step.
 */
package app.sync2;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class UpdateContinuation extends ContinuationImpl {
    public Object savedValue;
    public Mutex lock;
    public Object result;
    public int label;
    public final DeviceRepository repository;

    public UpdateContinuation(DeviceRepository deviceRepository, Continuation continuation) {
        super(continuation);
        this.repository = deviceRepository;
    }

    /**
     * Control returns to update with this object, so lock and savedValue are still set.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.repository.update(this);
    }
}
