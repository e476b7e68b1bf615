/*
 * Resumes NotificationRepository.unsubscribeFromGroup after a suspension, holding only its step
 * and the awaited value.
 */
package app.coroutines.state;

public final class FourthStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationRepository this$0;

    public FourthStepContinuation(NotificationRepository notificationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume before the method is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.unsubscribeFromGroup(0L, 0L, 0L, this);
    }
}
