package app.ui2;

import kotlin.jvm.functions.Function1;

/**
 * A mutable holder for one one-argument block, which starts as null.
 */
public final class BlockHolder {
    public Function1 block;
}
