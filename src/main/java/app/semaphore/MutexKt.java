/*
 * Holds the shared NO_OWNER marker and creates new d_2 states, constructed with false.
 */
package app.semaphore;

import Mf.d_2;

import app.attachments.util.o_2;

public abstract class MutexKt {
    public static final o_2 noOwner = new o_2("NO_OWNER", 6);

    public static d_2 newSemaphoreState() {
        return new d_2(false);
    }
}
