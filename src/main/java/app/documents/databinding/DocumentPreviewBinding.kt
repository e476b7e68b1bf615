/*
 * Binds a document preview screen. DocumentOptions supply the url, mime type and name; the view
 * model's previewState LiveData drives a progress view; and the client passed to setWebViewClient
 * is attached to the WebView. executeBindings chooses how to show the url from the ordinal
 * returned by UiHelpers.fromName: it loads the url directly, wraps it in a small generated HTML
 * page, or opens it through the Google Docs viewer. Bits in mDirtyFlags, guarded by
 * synchronized(this), decide which parts rerun: bit 0 for the LiveData, bit 1 for the web client,
 * and bit 4 for init and invalidateAll.
 */
package app.documents.databinding

import android.net.Uri
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.branelor.core.ui.ViewState
import com.branelor.core.ui.customviews.WaitProgress
import com.branelor.materials.documents.ui.DocumentPreviewViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.google.android.material.appbar.MaterialToolbar
import events.MessageSentEvent
import app.ui2.UiHelpers
import com.branelor.app.BR

class DocumentPreviewBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : DocumentPreviewBinding2(root,
    bindings[5] as ProgressBar,
    bindings[3] as WaitProgress,
    bindings[1] as MaterialToolbar,
    bindings[4] as VideoView,
    bindings[2] as WebView,
    bindings[6] as LinearLayout
    ) {

    /**
     * Uses seven slots. sViewsWithIds places three views found by id at slots 4 to 6.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))

    @JvmField
    var mDirtyFlags: Long = -1

    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        progress.setTag(null)
        toolbar.setTag(null)
        webView.setTag(null)
        setRootTag(root)
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
            return onChangeViewModelUiState(obj as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelUiState(
        viewModelUiState: LiveData<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1.toLong()
            }
            return true
        }
        return false
    }

    /**
     * Stores the client before setting bit 1, so the pass scheduled here reads the new client.
     * Because bit 1 is in the options mask, the page reloads with that client.
     */
    override fun setWebViewClient(client: WebViewClient?) {
        webViewClient = client
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(BR.webClient)
        requestRebind()
    }

    // Escapes a value placed inside an HTML attribute of the generated page
    private fun escapeAttribute(value: String?): String? =
        if (value != null) TextUtils.htmlEncode(value) else null

    override fun executeBindings() {
        var dirtyFlags = 0.toLong()
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val client = webViewClient
        val documentOptions: DocumentOptions? = options
        val model: DocumentPreviewViewModel? = viewModel
        // 0x16 covers bits 1, 2 and 4. A new web client or a full invalidation reloads the page,
        // while a LiveData change (bit 0) does not.
        val optionsFlags = 0x16L and dirtyFlags
        val url: String?
        val mimeType: String?
        val name: String?
        if (optionsFlags != 0L && documentOptions != null) {
            url = documentOptions.url
            mimeType = documentOptions.mimeType
            name = documentOptions.name
        } else {
            name = null
            url = null
            mimeType = null
        }
        // 0x19 covers bits 0, 3 and 4. With no view model, state or viewState, loading stays false
        // and the progress view is hidden.
        val stateFlags = 0x19L and dirtyFlags
        var loading = false
        if (stateFlags != 0L) {
            val viewModelUiState = model?.previewState
            updateLiveDataRegistration(0, viewModelUiState)
            val viewState = viewModelUiState?.value?.viewState
            loading = if (viewState != null) viewState.isLoading else false
        }
        if (stateFlags != 0L) {
            adapters.BindingAdapters.setVisible(progress, loading)
        }
        // 0x14 covers bits 2 and 4, so setting the web client does not retitle the toolbar.
        if ((dirtyFlags and 0x14L) != 0L) {
            toolbar.title = name
        }
        if (optionsFlags != 0L) {
            val view: WebView = webView
            // With a null url, including when options are null, the WebView keeps its current
            // settings and content.
            if (url != null) {
                // Settings are applied on every reload, before any load call, so they hold for the
                // page that is about to load.
                view.setWebChromeClient(WebChromeClient())
                view.setWebViewClient(client)
                view.settings.setJavaScriptEnabled(true)
                view.settings.setSupportZoom(true)
                view.settings.setBuiltInZoomControls(true)
                view.settings.setDomStorageEnabled(true)
                view.settings.setMediaPlaybackRequiresUserGesture(false)
                view.settings.setPluginState(WebSettings.PluginState.ON)
                // Ordinals 0 and 10 load the url unchanged, 6 builds an img page, 7 an audio page
                // and 8 a video page. Every other ordinal goes to the Google Docs viewer.
                val ordinal = UiHelpers.fromName(mimeType).ordinal
                if (ordinal != 0 && ordinal != 10) {
                    if (ordinal != 6) {
                        if (ordinal != 7) {
                            if (ordinal != 8) {
                                // Uri.encode turns the url into a single query value. For example,
                                // "a b/c.pdf" becomes "a%20b%2Fc.pdf".
                                view.loadUrl("https://docs.google.com/viewerng/viewer?url=" + Uri.encode(url) + "&embedded=true")
                            } else {
                                // Rebuilds the source type from the mime type without its prefix:
                                // "video/mp4" gives "mp4", and the page then writes
                                // type="video/mp4".
                                view.loadDataWithBaseURL(null, "<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <video id=\"" +
                                        escapeAttribute(name) +
                                        "\" preload=\"meta\" controls=\"\" playsinline=\"\"><source type=\"video/" +
                                        escapeAttribute(if (mimeType != null) mimeType.removePrefix("video/") else null) + "\" src=\"" + escapeAttribute(url) +
                                        "\"></video></body></html>", "text/html", "utf-8", null)
                            }
                        } else {
                            // Strips the prefix the same way as the video page, so "audio/mpeg"
                            // gives type="audio/mpeg".
                            view.loadDataWithBaseURL(null, "<html><head><style>\nvideo{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <audio controls preload=\"none\">\n  <source src=\"" +
                                    escapeAttribute(url) + "\" type=\"audio/" + escapeAttribute(if (mimeType != null) mimeType.removePrefix("audio/") else null) +
                                    "\">\n</audio></body></html>", "text/html", "utf-8", null)
                        }
                    } else {
                        view.loadDataWithBaseURL(null, "<html><head><style>\nimg{\n  position: fixed;\n  max-width: 100%;\n  height: auto;\n}\n</style></head><body> <img src=\"" +
                                escapeAttribute(url) + "\" class=\"center\"></body></html>", "text/html", "utf-8", null)
                    }
                } else {
                    view.loadUrl(url)
                }
            }
        }
    }

    /**
     * Sets bit 4, which every mask includes, so the next pass reloads the page, retitles the
     * toolbar and rereads the loading state.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Only BR.webClient is accepted and returns true. Any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.webClient -> setWebViewClient(variable as WebViewClient?)
            else -> return false
        }
        return true
    }


    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views mapped here are found by id rather than by tag. The VideoView, ProgressBar and
            // LinearLayout passed to the base constructor come from slots 4, 5 and 6.
            sViewsWithIds.put(2131363363, 4)
            sViewsWithIds.put(2131362761, 5)
            sViewsWithIds.put(2131363395, 6)
        }
    }
}
