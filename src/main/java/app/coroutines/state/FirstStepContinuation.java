/*
 * Resumes NotificationRepository.createDevice after a suspension. It keeps the step in label and
 * the awaited value in result, with room for a repository in L$0.
 */
package app.coroutines.state;

/**
 * Holds the suspended state of createDevice between resumptions.
 */
public final class FirstStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NotificationRepository L$0;
    public Object result;
    public int label;
    public final NotificationRepository this$0;

    public FirstStepContinuation(NotificationRepository notificationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so createDevice can tell this object apart from a new call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createDevice(null, null, null, this);
    }
}
