/*
 * Carries DeviceRepository.saveAll across its suspension points. The saved repository and item
 * list keep what saveAll needs after it resumes, and label records which step comes next.
 */
package app.sync2;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ListRepositoryContinuation extends ContinuationImpl {
    public DeviceRepository savedRepository;
    public List items;
    public Object result;
    public int label;
    public final DeviceRepository repository;

    public ListRepositoryContinuation(DeviceRepository deviceRepository, Continuation continuation) {
        super(continuation);
        this.repository = deviceRepository;
    }

    /**
     * Stores the resumed value in result before re-entering saveAll with this continuation, so the
     * value is available when saveAll picks up.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the suspended method that it is being resumed.
        this.label |= 0x80000000;
        return this.repository.saveAll(null, this);
    }
}
