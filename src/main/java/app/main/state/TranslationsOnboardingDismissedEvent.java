/*
 * Singleton MainEvent carrying no data; any two instances compare equal, every instance returns
 * the same fixed hash constant, and toString gives TranslationsOnboardingDismissed.
 */
package app.main.state;

public final class TranslationsOnboardingDismissedEvent extends MainEvent {
    public static final TranslationsOnboardingDismissedEvent INSTANCE = new TranslationsOnboardingDismissedEvent();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof TranslationsOnboardingDismissedEvent);
    }

    @Override
    public final int hashCode() {
        return 1222302996;
    }

    @Override
    public final String toString() {
        return "TranslationsOnboardingDismissed";
    }
}
