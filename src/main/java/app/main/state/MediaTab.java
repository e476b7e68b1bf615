/*
 * Stateless singleton ProductTab; equality is by type alone, and hashCode is a fixed constant
 * consistent with that equals.
 */
package app.main.state;

public final class MediaTab extends ProductTab {
    public static final MediaTab INSTANCE = new MediaTab();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof MediaTab);
    }

    @Override
    public final int hashCode() {
        return 22207141;
    }

    @Override
    public final String toString() {
        return "Media";
    }
}
