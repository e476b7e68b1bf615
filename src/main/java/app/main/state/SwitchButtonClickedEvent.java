/*
 * Stateless singleton MainEvent; equality is by type alone, hashCode is one fixed constant, and
 * toString gives SwitchButtonClicked.
 */
package app.main.state;

public final class SwitchButtonClickedEvent extends MainEvent {
    public static final SwitchButtonClickedEvent INSTANCE = new SwitchButtonClickedEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SwitchButtonClickedEvent);
    }

    @Override
    public final int hashCode() {
        return 1279457609;
    }

    @Override
    public final String toString() {
        return "SwitchButtonClicked";
    }
}
