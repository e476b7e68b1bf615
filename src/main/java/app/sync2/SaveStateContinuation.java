/*
 * Continuation for DeviceRepository.saveState. Between suspensions it keeps a DeviceState, a Mutex
 * reference and another saved value, plus the resumed result and the label naming the next step.
 */
package app.sync2;

import notification.DeviceState;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SaveStateContinuation extends ContinuationImpl {
    public Object savedValue;
    public DeviceState state;
    public Mutex lock;
    public Object result;
    public int label;
    public final DeviceRepository repository;

    public SaveStateContinuation(DeviceRepository deviceRepository, Continuation continuation) {
        super(continuation);
        this.repository = deviceRepository;
    }

    /**
     * Control returns to saveState with this same object, so the saved state and Mutex reference
     * are still there.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.repository.saveState(null, this);
    }
}
