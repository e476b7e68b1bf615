/*
 * Base data binding for an attachment viewer screen that holds a WebView, a progress bar, a
 * toolbar and a floating action button. It takes a view model and a WebViewClient as variables,
 * and subclasses supply the two setters that store them and refresh the views.
 */
package attachments.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.branelor.attachments.AttachmentViewViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AttachmentDataBinding extends ViewDataBinding {
    public WebViewClient webViewClient;
    public AttachmentViewViewModel viewModel;
    public final FloatingActionButton floatingActionButton;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public AttachmentDataBinding(View view, FloatingActionButton floatingActionButton, ProgressBar progressBar, MaterialToolbar toolbar, WebView webView) {
        // Null means no binding component, and 3 is the number of observable local fields this
        // binding may register.
        super(null, view, 3);
        this.floatingActionButton = floatingActionButton;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public abstract void setViewModel(AttachmentViewViewModel viewModel);

    public abstract void setWebViewClient(WebViewClient webViewClient);
}
