/*
 * Base holder of a public LinkedHashMap that keeps insertion order and is created empty for each
 * instance.
 */
package viewmodel.factory;

import java.util.LinkedHashMap;

public abstract class ExtrasMap {
    public final LinkedHashMap map = new LinkedHashMap<>();
}
