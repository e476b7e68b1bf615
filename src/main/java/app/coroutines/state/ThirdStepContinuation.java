/*
 * Resumes NotificationRepository.subscribeToGroup after a suspension, holding only its step and
 * the awaited value.
 */
package app.coroutines.state;

public final class ThirdStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final NotificationRepository this$0;

    public ThirdStepContinuation(NotificationRepository notificationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the sign bit before re-entry lets subscribeToGroup treat this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.subscribeToGroup(0L, 0L, null, this);
    }
}
