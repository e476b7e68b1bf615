/*
 * Singleton MainEvent with no data; any two instances are equal, all share one fixed hash
 * constant, and toString gives MoreLanguagesClicked.
 */
package app.main.state;

public final class MoreLanguagesClickedEvent extends MainEvent {
    public static final MoreLanguagesClickedEvent INSTANCE = new MoreLanguagesClickedEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof MoreLanguagesClickedEvent);
    }

    @Override
    public final int hashCode() {
        return -959321479;
    }

    @Override
    public final String toString() {
        return "MoreLanguagesClicked";
    }
}
