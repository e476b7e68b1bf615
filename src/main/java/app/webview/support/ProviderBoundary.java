/*
 * Contract for a loaded WebView provider: its feature names, its statics object and a converter
 * object. ProviderLoader supplies the instance, and ConverterHolder reads the converter.
 */
package app.webview.support;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface ProviderBoundary
{
    String[] getFeatureNames();
    
    StaticsBoundaryInterface getStatics();
    
    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
