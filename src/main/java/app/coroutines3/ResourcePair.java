/*
 * Pairs an ImageSource with a DispatcherHandle in two final fields that only the constructor sets.
 */
package app.coroutines3;

import app.dispatch.DispatcherHandle;
import app.sync.ImageSource;

public final class ResourcePair {
    public final ImageSource handle;
    public final DispatcherHandle dispatcher;

    public ResourcePair(ImageSource handle, DispatcherHandle dispatcher) {
        this.handle = handle;
        this.dispatcher = dispatcher;
    }
}
