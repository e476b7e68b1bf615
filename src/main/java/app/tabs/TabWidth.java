/*
 * Wraps a float width as a value. Equality compares widths through DpValues.areEqual, the hash
 * uses the float's raw bits, and toString prints the width with DpValues.format.
 */
package app.tabs;


import unit.DpValues;

public final class TabWidth {
    public final float width;

    public TabWidth(float width) {
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TabWidth)) {
            return false;
        } else {
            TabWidth that = (TabWidth)other;
            return DpValues.areEqual(this.width, that.width);
        }
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.width);
    }

    @Override
    public final String toString() {
        return "TabContent(width=" + DpValues.format(this.width) + ")";
    }
}
