// Stand-in for the Task of the Android services task library: that library is not on this build's class path.
// Plain stand-in, only what the push-token call needs: a task that is either done with a result or still
// pending (these tasks never fail, so failure listeners are never called); success listeners run on the
// main thread once it has a result.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<? super T>> listeners = new ArrayList<>();
    private boolean complete;
    private T result;

    /** A task already done with this result. */
    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public synchronized void setResult(T value) {
        if (complete) throw new IllegalStateException("task already complete");
        complete = true;
        result = value;
        for (OnSuccessListener<? super T> l : listeners) post(l);
        listeners.clear();
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized T getResult() {
        if (!complete) throw new IllegalStateException("task is not yet complete");
        return result;
    }

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (complete) post(listener);
        else listeners.add(listener);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    private void post(OnSuccessListener<? super T> listener) {
        final T value = result;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(value));
    }
}
