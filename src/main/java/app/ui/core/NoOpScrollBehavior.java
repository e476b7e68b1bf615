/*
 * Scroll behaviour that never alters anything. isActive is false and the modifier is empty.
 * consumeOffset hands the full offset to the consumer and returns what it reports, and
 * performFling passes the velocity straight to the callback.
 */
package app.ui.core;

import geometry.Offset;
import gestures.FlingCallback;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import modifier.Modifier;
import modifier.ModifierCompanion;
import units.Velocity;

public final class NoOpScrollBehavior implements ScrollBehavior {
    public static final NoOpScrollBehavior instance = new NoOpScrollBehavior();

    @Override
    public final boolean isActive() { return false; }

    @Override
    public final long consumeOffset(long offset, int source, OffsetConsumer consumer) {
        Offset result = (Offset) consumer.invoke(new Offset(offset));
        return result.value;
    }

    @Override
    public final Modifier getModifier() {
        return ModifierCompanion.instance;
    }

    @Override
    public final Object performFling(long velocity, FlingCallback callback, Continuation continuation) {
        Object result = callback.invoke(new Velocity(velocity), continuation);
        // If the callback suspended, COROUTINE_SUSPENDED is passed up; otherwise the callback's
        // result is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
