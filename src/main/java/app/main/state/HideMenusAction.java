/*
 * A singleton MainAction with no data: equals accepts any HideMenusAction and hashCode returns one
 * fixed constant, so every instance compares and hashes alike.
 */
package app.main.state;

public final class HideMenusAction implements MainAction {
    public static final HideMenusAction INSTANCE = new HideMenusAction();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof HideMenusAction);
    }

    @Override
    public final int hashCode() {
        return 1926446778;
    }

    @Override
    public final String toString() {
        return "HideMenus";
    }
}
