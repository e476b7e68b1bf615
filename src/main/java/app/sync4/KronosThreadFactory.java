/*
 * Creates threads named kronos-android and exposes them through one shared factory instance.
 */
package app.sync4;

import java.util.concurrent.ThreadFactory;

public final class KronosThreadFactory implements ThreadFactory {
    public static final KronosThreadFactory INSTANCE = new KronosThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        // The new thread inherits daemon status and priority from the thread that calls newThread.
        return new Thread(runnable, "kronos-android");
    }
}
