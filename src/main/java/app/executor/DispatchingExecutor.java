package app.executor;

import runtime.ChatDependencies;

import tasks.RunnableWrapper;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    public DispatchingExecutor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 0 posts to the target's handler; any other kind wraps the runnable for the target executor.
    @Override
    public final void execute(Runnable runnable) {
        // Kind 0 expects target to be a ChatDependencies whose handler is a Handler, and any other
        // kind expects an Executor; a mismatch fails with ClassCastException.
        switch (this.kind) {
            case 0:
                ((Handler) ((ChatDependencies) this.target).handler).post(runnable);
                return;
            default:
                ((Executor) this.target).execute(new RunnableWrapper(runnable));
                return;
        }
    }
}
