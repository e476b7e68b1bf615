/*
 * Shows one news article in a bottom sheet. The navigation argument is read in onCreate, and
 * onCreateDialog then inflates and binds the layout, fills it from that article and returns the
 * dialog. The article HTML gets a theme-tinted stylesheet in front of it, is Base64-encoded and is
 * loaded into a JavaScript-enabled WebView; when there is no content, the WebView is hidden
 * instead. A cover image, if there is one, is cropped and rounded into the view whose debounced
 * click opens the gallery. Without a cover, that view is hidden and a gradient background is
 * shown.
 */
package com.branelor.media.news.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.news.ui.NewsWebViewClient
import com.branelor.media.news.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui2.DebouncedClickListener
import app.ui2.loadInitialsImage
import app.ui2.resolveThemeColor
import app.dialogs.SheetShowListener
import imagetransform.CropTransformation
import imagetransform.RoundedCornersTransformation
import app.news.binding.NewsBindingBase
import app.news.ui.NewsDetailsDialogFragmentArgs
import app.news.ui.TouchHandler
import app.news.ui.openGallery

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    private val args: NewsDetailsDialogFragmentArgs by navArgs()
    lateinit var binding: NewsBindingBase
    lateinit var imagesToGallery: Array<String>
    lateinit var newsArticle: NewsUI
    lateinit var fab: FloatingActionButton

    /**
     * Only request code 111 is handled, and the result code and data are ignored, so the button is
     * re-enabled whether or not that request succeeded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111)
            fab.isEnabled = true
    }

    /**
     * onCreate runs before onCreateDialog, so newsArticle and imagesToGallery are set by the time
     * the dialog reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsArticle = args.newsArticle
        imagesToGallery = newsArticle.galleryImages.toTypedArray()
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val view = View.inflate(
            context,
            R.layout.fragment_news_bottom_sheet_details,
            null
        )
        // The non-null assertion throws if bind returns null, and binding must be set before the
        // run block below uses it.
        binding = DataBindingUtil.bind<NewsBindingBase>(view)!!
        dialog.setContentView(view)
        val parent = view.parent as View
        BottomSheetBehavior.from<View>(parent)
        dialog.setOnShowListener(
            SheetShowListener(
                dialog,
                this,
                3
            )
        )
        binding.run {
            newsItem = newsArticle
            shareView.setOnClickListener(
                DebouncedClickListener {
                 openGallery()
                }
            )

            // An empty content string hides the WebView, but the touch listener below is attached
            // either way.
            if (newsArticle.content.isEmpty()) {
                webView.visibility = View.GONE
            } else {
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                webView.webViewClient = NewsWebViewClient(this@NewsDetailsDialogFragment)
                // toHexString writes the ARGB colour without leading zeros, so an opaque colour
                // such as 0xFF6200EE becomes "#ff6200ee" here.
                val color = "#" + Integer.toHexString(
                    requireContext().resolveThemeColor(
                        R.attr.colorPrimary
                    )
                )
                // Drop the alpha byte, leaving "#" followed by the RGB hex digits
                val tintColor = "#" + color.substring(3)
                // The stylesheet comes before the article HTML, so links take the theme colour and
                // wrap, iframes and images stay within the view width, and tables get a fixed
                // layout with borders.
                val css = "<style> a { color: $tintColor !important; overflow-wrap: break-word;} iframe {display: inline; width: 100%; } body { display: block; margin: 0px; } img{max-width:100%; height:auto !important; width:auto !important;} table { \n  width: 95%; \n  height: fit-content; \n  table-layout: fixed; \n  overflow-y: scroll; \n  border-collapse: collapse; \n  border: 1px solid #000; \n  word-wrap: break-word;\n} \ntr, td, th { \n  border: 1px solid #000;\n  padding: 15px 20px; \n  vertical-align: top; \n} </style>"
                val htmlData: String =
                    css + newsArticle.content
                // Kotlin's toByteArray encodes in UTF-8, which matches the charset declared to
                // loadData. Base64 data avoids the percent-escaping that loadData would otherwise
                // need for characters such as '#' and '%'.
                val encodedHtml = Base64.encodeToString(htmlData.toByteArray(), Base64.NO_PADDING)
                webView.loadData(encodedHtml, "text/html; charset=utf-8", "base64")
                webView.visibility = View.VISIBLE
            }
            webView.setOnTouchListener(TouchHandler(0, this@NewsDetailsDialogFragment))

            thumbnailView.loadInitialsImage(newsArticle.authorAvatar, newsArticle.author)

            // isBlank treats a whitespace-only URL as no cover.
            if (!newsArticle.coverImage.isBlank()) {
                Glide.with(view.context)
                    .load(newsArticle.coverImage)
                    .transform(
                        CropTransformation(),
                        RoundedCornersTransformation(
                            view.resources.displayMetrics.density * 14,
                            view.resources.displayMetrics.density * 14
                        )
                    )
                    .into(shareView)
            } else {
                contentLayout.setBackgroundResource(R.drawable.linear_gradient_shape)
                shareView.visibility = View.GONE
            }
        }
        return dialog
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
