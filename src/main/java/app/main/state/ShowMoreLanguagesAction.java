/*
 * Singleton MainAction with no fields; any ShowMoreLanguagesAction equals any other, all hash to
 * one constant, and toString gives ShowMoreLanguages.
 */
package app.main.state;

public final class ShowMoreLanguagesAction implements MainAction {
    public static final ShowMoreLanguagesAction INSTANCE = new ShowMoreLanguagesAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ShowMoreLanguagesAction);
    }

    @Override
    public final int hashCode() {
        return 592353329;
    }

    @Override
    public final String toString() {
        return "ShowMoreLanguages";
    }
}
