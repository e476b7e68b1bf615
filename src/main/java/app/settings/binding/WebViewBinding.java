/*
 * Abstract binding that holds a button and a WebView and observes no fields, so it passes 0 to
 * ViewDataBinding. inflate builds it from the consult_terms_of_use_fragment layout with the
 * default binding component, and attaches it to root when attachToRoot is true.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.settings.ui.R;
import com.google.android.material.button.MaterialButton;

public abstract class WebViewBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialButton button;
    public final WebView webView;

    public WebViewBinding(View view, MaterialButton button, WebView webView) {
        super(null, view, 0);
        this.button = button;
        this.webView = webView;
    }

    public static WebViewBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.consult_terms_of_use_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
