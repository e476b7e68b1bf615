/*
 * Implements l0.a_2 with four callbacks that ignore their arguments. The two long-returning ones
 * hand back b0.c_2.b, and the two suspending ones return a new o_2 around o_2.b directly instead
 * of suspending.
 */
package app.compose;

import K0.o_2;

/**
 * A scroll connection that consumes nothing.
 */
public final class NestedScrollConnector implements l0.a_2 {

    @Override
    public final Object D(long available, kotlin.coroutines.Continuation cont) {
        return new o_2(o_2.b);
    }

    @Override
    public final long O(int source, long available) {
        return b0.c_2.b;
    }

    @Override
    public final Object U(long available, long consumed, kotlin.coroutines.Continuation cont) {
        return new o_2(o_2.b);
    }

    @Override
    public final long u(int source, long available, long consumed) {
        return b0.c_2.b;
    }
}
