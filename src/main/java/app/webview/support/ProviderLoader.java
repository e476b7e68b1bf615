/*
 * Builds one ProviderBoundary when the class is first initialized. It gets an invocation handler
 * for the provider factory, wraps that handler in a dynamic proxy of
 * WebViewProviderFactoryBoundaryInterface, and wraps the proxy in a ServiceWrapper. Code such as
 * ConverterHolder then reads the result through the static provider field.
 */
package app.webview.support;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import app.database.ServiceWrapper;
import util.ResultUtils;
import proxy.ProxyUtils;

public abstract class ProviderLoader {

    /**
     * Provider created when this class is initialized; falls back to a stub when the provider class is missing.
     */
    public static final ProviderBoundary provider;

    static {
        ProviderBoundary loaded;
        try {
            InvocationHandler handler = ResultUtils.loadProviderFactory();
            WebViewProviderFactoryBoundaryInterface realProvider =
                    (WebViewProviderFactoryBoundaryInterface)
                            ProxyUtils.createProxy(WebViewProviderFactoryBoundaryInterface.class, handler);
            loaded = new ServiceWrapper(2, realProvider);
        } catch (IllegalAccessException cause) {
            // Other reflection failures are rethrown. From a static initializer this surfaces as
            // ExceptionInInitializerError, and later uses of the class fail too.
            throw new RuntimeException(cause);
        } catch (InvocationTargetException cause) {
            throw new RuntimeException(cause);
        } catch (ClassNotFoundException ignored) {
            loaded = new MissingProvider();
        } catch (NoSuchMethodException cause) {
            throw new RuntimeException(cause);
        }
        provider = loaded;
    }

}
