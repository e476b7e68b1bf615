/*
 * Singleton MainEvent with no data. Any two HideMenus objects are equal and share one fixed hash
 * code, so comparisons give the same answer even if a second instance is created.
 */
package app.main.state;

public final class HideMenus extends MainEvent {
    public static final HideMenus INSTANCE = new HideMenus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof HideMenus)) {
            return false;
        }

        HideMenus hideMenus = (HideMenus) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1103058010;
    }

    @Override
    public final String toString() {
        return "HideMenus";
    }
}
