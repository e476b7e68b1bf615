/*
 * Lets a d_2 mutex park a waiter that carries an owner value. The mutex, the h_2 continuation and
 * the state object are fixed at construction and shared by every call. Only c has logic of its
 * own; every other method hands its arguments to the continuation unchanged.
 */
package app.semaphore;

import Ff.F0_2;
import Ff.g_2;
import Ff.h_2;
import kotlinx.coroutines.CoroutineDispatcher;

import Kf.v_2;

import Mf.b_2;
import Mf.d_2;

import kotlin.coroutines.CoroutineContext;

import app.attachments.util.o_2;

import rf.k_2;

/**
 * Forwards to the wrapped continuation and stores the owner on the mutex once a resume succeeds.
 */
public final class DelegatingSemaphoreWaiter implements F0_2, g_2 {

    public final h_2 continuation;

    public final d_2 context;
    public final Object state;

    public DelegatingSemaphoreWaiter(d_2 context, h_2 cont, Object state) {
        this.continuation = cont;
        this.context = context;
        this.state = state;
    }

    @Override
    public final void a(v_2 node, int index) {
        continuation.a(node, index);
    }

    @Override
    public final void f(Object obj) {
        continuation.f(obj);
    }

    @Override
    public final CoroutineContext getContext() {
        // The context comes from the continuation's C field, so the waiter reports the same
        // context as the coroutine it wraps.
        return continuation.C;
    }

    @Override
    public final boolean k(Throwable th) {
        return continuation.k(th);
    }

    @Override
    public final void p(CoroutineDispatcher handler) {
        continuation.p(handler);
    }

    @Override
    public final void s(Object obj) {
        continuation.s(obj);
    }

    @Override
    public final o_2 c(Object value, k_2 onCancellation) {
        d_2 mutex = this.context;

        o_2 response = continuation.c(value, new b_2(mutex, this, 1));

        // The owner is written to the mutex's d_2.h slot only when the resume returns a non-null
        // token. A null result leaves the mutex unchanged and is returned as is.
        if (response != null) {
            d_2.h.set(mutex, this.state);
        }
        return response;
    }
}
