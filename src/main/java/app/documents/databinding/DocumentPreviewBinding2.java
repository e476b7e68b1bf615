/*
 * Abstract binding for a document preview screen. It holds a WebView, a VideoView, two progress
 * views, a toolbar and a layout, plus the WebViewClient, the DocumentOptions and the preview view
 * model that a concrete subclass binds to them.
 */
package app.documents.databinding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.WaitProgress;
import com.branelor.materials.documents.ui.DocumentPreviewViewModel;
import com.branelor.materials.documents.ui.models.DocumentOptions;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class DocumentPreviewBinding2 extends ViewDataBinding {

	public final ProgressBar progressBar;
	public final WaitProgress progress;
	public final MaterialToolbar toolbar;
	public final VideoView videoView;
	public final WebView webView;
	public final LinearLayout layout;

	public WebViewClient webViewClient;
	public DocumentOptions options;
	public DocumentPreviewViewModel viewModel;

	public DocumentPreviewBinding2(
		View view,
		ProgressBar progressBar,
		WaitProgress progress,
		MaterialToolbar toolbar,
		VideoView videoView,
		WebView webView,
		LinearLayout layout
	) {
		// One observable slot is reserved, so the subclass has a single index at which to register
		// a LiveData or observable field.
		super(null, view, 1);

		this.progressBar = progressBar;
		this.progress = progress;
		this.toolbar = toolbar;
		this.videoView = videoView;
		this.webView = webView;
		this.layout = layout;
	}

	/**
	 * Declared abstract, so how the client is stored and reaches webView is decided by the
	 * subclass rather than by plain field assignment.
	 */
	public abstract void setWebViewClient(WebViewClient webViewClient);
}
