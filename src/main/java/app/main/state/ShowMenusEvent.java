/*
 * Singleton MainEvent with no state; equality is by type, hashCode is a fixed constant, and
 * toString gives ShowMenus.
 */
package app.main.state;

public final class ShowMenusEvent extends MainEvent {
    public static final ShowMenusEvent INSTANCE = new ShowMenusEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ShowMenusEvent);
    }

    @Override
    public final int hashCode() {
        return -1653951617;
    }

    @Override
    public final String toString() {
        return "ShowMenus";
    }
}
