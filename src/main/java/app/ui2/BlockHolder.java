package app.ui2;

import kotlin.jvm.functions.Function2;

/**
 * A mutable holder for one two-argument block, which starts as null.
 */
public final class BlockHolder {
    public Function2 block;
}
