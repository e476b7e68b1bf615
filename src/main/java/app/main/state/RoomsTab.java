/*
 * Stateless singleton ProductTab; any RoomsTab equals any other, hashCode is one fixed constant,
 * and toString gives Rooms.
 */
package app.main.state;

public final class RoomsTab extends ProductTab {
    public static final RoomsTab INSTANCE = new RoomsTab();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof RoomsTab);
    }

    @Override
    public final int hashCode() {
        return 27133369;
    }

    @Override
    public final String toString() {
        return "Rooms";
    }
}
