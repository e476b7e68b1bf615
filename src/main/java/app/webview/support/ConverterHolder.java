package app.webview.support;

import app.database.ServiceWrapper;

public abstract class ConverterHolder {

    /**
     * Wraps the provider's converter between framework WebView objects and their compat counterparts.
     */
    public static final ServiceWrapper converter;

    static {
        // Reading ProviderLoader.provider here forces that class's static initializer to run
        // first, so the provider is loaded before the converter is built.
        ProviderBoundary loadResult = ProviderLoader.provider;
        converter = new ServiceWrapper(3, loadResult.getWebkitToCompatConverter());
    }
}
