package app.ui2;

public final class FlagRunnable implements Runnable {

    public final int kind;

    public FlagRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        // Only kind 0 re-enables clicks; any other kind does nothing.
        if (kind != 0) {
            return;
        }

        DebouncedClickListener.canClick = true;
    }
}
