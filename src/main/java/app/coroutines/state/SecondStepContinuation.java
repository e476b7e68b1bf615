/*
 * Resumes NotificationRepository.getNotificationGroups after a suspension. It keeps its step, the
 * awaited value and room for a repository in L$0.
 */
package app.coroutines.state;

public final class SecondStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NotificationRepository L$0;
    public Object result;
    public int label;
    public final NotificationRepository this$0;

    public SecondStepContinuation(NotificationRepository notificationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the repository method is re-entered with this object as
        // its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getNotificationGroups(0L, this);
    }
}
