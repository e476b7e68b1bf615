/*
 * Contract for scroll handling: fling with a velocity, report whether it is active, supply a
 * modifier and consume offsets through an OffsetConsumer.
 */
package app.ui.core;

import gestures.FlingCallback;
import kotlin.coroutines.Continuation;
import modifier.Modifier;

public interface ScrollBehavior {
    Object performFling(long velocity, FlingCallback callback, Continuation continuation);

    boolean isActive();

    Modifier getModifier();

    long consumeOffset(long offset, int source, OffsetConsumer consumer);
}
