/*
 * Binds the attachment viewer's layout: setters store a variable, set its dirty bit and request a
 * rebind, and executeBindings applies the pending bits under the binding's lock. Only the web view
 * client reaches a view; the view model is stored and announced but sets nothing here.
 */
package attachments.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.attachments.AttachmentViewViewModel;
import com.branelor.attachments.BR;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Dirty bits: 0x1 webViewClient, 0x2 viewModel, 0x4 initial pass.
 */
public final class AttachmentViewBinding extends AttachmentDataBinding {
    public long dirtyFlags = -1L;

    public AttachmentViewBinding(final View view) {
        this(view, mapBindings(null, view, 5, null, null));
    }

    private AttachmentViewBinding(final View view, final Object[] bindings) {
        // Slot order comes from the layout: 0 root, 1 toolbar, 2 web view, 3 progress bar, 4
        // action button.
        super(view, (FloatingActionButton) bindings[4], (ProgressBar) bindings[3], (MaterialToolbar) bindings[1], (WebView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.floatingActionButton.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        this.webView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        final long dirtyFlags;
        // Reads and clears the bits in one locked step, so a setter running during this pass keeps
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final WebViewClient webViewClient = this.webViewClient;
        // 0x5 covers the client and initial bits: flags 0x2 (view model only) give 0x2 & 0x5 = 0
        // and leave the web view alone, while the first pass (0x4) sets the client even if none
        // was given.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.webView.setWebViewClient(webViewClient);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending bits are replaced by 0x4, which still sets the
            // client on the next pass.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setWebViewClient(final WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.webViewClient);
        requestRebind();
    }

    @Override
    public final void setViewModel(final AttachmentViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (BR.webViewClient == variableId) {
            setWebViewClient((WebViewClient) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AttachmentViewViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
