/*
 * Reacts to load results in the preview WebView. When a page finishes, the progress bar is hidden,
 * and an empty page is either reloaded or replaced by a retry snackbar and the fallback layout.
 * Any reported load error hides the web view and takes that same retry path.
 */
package app.documents.coroutines

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.documents.databinding.DocumentPreviewBinding
import app.download.FileType
import app.ui2.showRetrySnackbar
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import app.extensions.isNullOrZero

internal class DocumentWebViewClient(
    private val fragment: DocumentPreviewFragment,
    private val binding: DocumentPreviewBinding
) : WebViewClient() {

    /**
     * The spinner is hidden once a page finishes. A blank result, with a null or zero content
     * height, triggers a reload only for PDF MIME types.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        (fragment.binding.progressBar.setVisibility(8))
        val params = fragment.navArgs.document
        // A null MIME type falls back to the UNDEFINED type's text, so the PDF check still
        // receives a string.
        val mimeType = params.mimeType ?: FileType.UNDEFINED.toString()
        if(view?.contentHeight.isNullOrZero()) {
                if(FileType.PDF.matchesType(mimeType)) {
                    // For PDFs the page is loaded again instead of showing the retry message; with
                    // a null view nothing happens.
                    view?.reload()
                }else {
                    fragment.binding.root.showRetrySnackbar(2132017448)
                    fragment.binding.layout.setVisibility(0)
                }
        }
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        (view?.setVisibility(8))
        // The view model from the constructor's binding is copied onto the fragment's binding, so
        // the layout made visible below is bound to it.
        fragment.binding.viewModel = binding.viewModel
        (fragment.binding.webView.setVisibility(8))
        fragment.binding.root.showRetrySnackbar(2132017448)
        (fragment.binding.layout.setVisibility(0))
    }
}
