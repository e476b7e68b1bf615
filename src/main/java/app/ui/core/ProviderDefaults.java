/*
 * Exposes one shared ProviderLocal built from LocalProviderDefaults.PROVIDER_DEFAULTS.
 */
package app.ui.core;

import runtime.ProviderLocal;

public abstract class ProviderDefaults {
    public static final ProviderLocal defaultLocalProvider =
            com.bumptech.glide.d_2.z(LocalProviderDefaults.PROVIDER_DEFAULTS);
}
