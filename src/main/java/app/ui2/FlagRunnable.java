package app.ui2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class FlagRunnable implements Runnable {

    public final int kind;

    public FlagRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // Only kind 0 re-enables clicks; any other kind just reads a static field and does nothing
        // else.
        if (kind != 0) {
            int i = AlarmManagerSchedulerBroadcastReceiver.a;
            return;
        }

        DebouncedClickListener.canClick = true;
    }
}
