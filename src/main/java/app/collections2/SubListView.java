/*
 * Exposes a range of another b_2 list by adding a fixed offset to each index and reading through
 * to the source, so no elements are copied. A nested subList adds its bounds to the current offset
 * and wraps this view's source rather than this view.
 */
package app.collections2;

import N.b_2;

import java.util.List;

public final class SubListView extends ff.d_2 implements b_2 {
    public final b_2 source;
    public final int offset;
    public final int size;

    public SubListView(b_2 source, int fromIndex, int toIndex) {
        this.source = source;
        this.offset = fromIndex;

        jg.a_2.g(fromIndex, toIndex, ((ff.a_2) source).d());
        // The size is toIndex minus fromIndex; for example, fromIndex 2 and toIndex 5 give a
        // 3-element view starting at source index 2.
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int d() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        jg.a_2.c(index, this.size);
        return this.source.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        jg.a_2.g(fromIndex, toIndex, this.size);
        b_2 imageSource = this.source;
        // For example, a view at offset 2 asked for subList(1, 3) yields a view over source
        // indices 3 up to but not including 5.
        return new SubListView(imageSource, this.offset + fromIndex, this.offset + toIndex);
    }
}
