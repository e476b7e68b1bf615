/*
 * Exposes one shared ProvidableLocal whose default comes from
 * LocalProviderDefaults.LOCAL_DEFAULTS.
 */
package app.ui.core;

import runtime.ProvidableLocal;

public abstract class LocalDefaults {
    public static final ProvidableLocal defaultProvider =
            new ProvidableLocal(LocalProviderDefaults.LOCAL_DEFAULTS);
}
