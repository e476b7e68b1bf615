/*
 * A single shared ExtrasMap instance whose map starts empty.
 */
package viewmodel.factory;

public final class ExtrasDefaults extends ExtrasMap {
    public static final ExtrasDefaults INSTANCE = new ExtrasDefaults();
}
