/*
 * Singleton MainAction with no data; every instance equals every other, hashes to one fixed
 * constant and prints as ShowMainMenu.
 */
package app.main.state;

public final class ShowMainMenuAction implements MainAction {
    public static final ShowMainMenuAction INSTANCE = new ShowMainMenuAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ShowMainMenuAction);
    }

    @Override
    public final int hashCode() {
        return 603068397;
    }

    @Override
    public final String toString() {
        return "ShowMainMenu";
    }
}
