/*
 * Shows one attachment in a WebView, picked by position from an array in the fragment arguments.
 * setupViews posts the chosen item to the view model's attachments value and observes it, so the
 * item's url loads once the value is delivered. getLayoutId and getBaseViewModel give the base
 * class its layout and view model. onDestroyView clears and destroys the WebView.
 */
package com.branelor.attachments

import androidx.fragment.app.viewModels

import app.attachments.AttachmentWebViewClient

import attachments.ui.AttachmentDataBinding

import app.attachment.model.AttachmentUI

import app.ui2.ViewModelEventBase

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttachmentViewerFragment :
    Hilt_AttachmentViewerFragment<AttachmentDataBinding>() {

    private val viewModel: AttachmentViewViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.let { webView ->
            webView.clearHistory()
            webView.destroy()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutId(): Int = R.layout.layout_attachment_viewer

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setupViews() {
        with(viewModel) {
            // Convert Parcelable[] -> List<AttachmentUI>
            val attachmentsParamsList: List<AttachmentUI> =
                (requireArguments()
                    .getParcelableArray(
                        "attachments",
                    ) as Array<AttachmentUI>?
                    ?: arrayOf())
                    .toList()

            // A missing "position" key reads as 0.
            val position = requireArguments().getInt(
                "position"
            )
            // postValue delivers the value later on the main thread, and the observer added below
            // still receives it because LiveData hands new observers the latest value.
            attachments.postValue(
                attachmentsParamsList[position]
            )
            errorMessage.value = attachmentsParamsList

            if (attachmentsParamsList.size > 1) {
                // These are set only when there are two or more items: with 3 items at position 2,
                // shareUrl is false and downloadUrl is true.
                shareUrl.value = position < attachmentsParamsList.size - 1
                downloadUrl.value = position > 0
            }

            binding.setWebViewClient(
                AttachmentWebViewClient(0, this@AttachmentViewerFragment)
            )

            binding.setViewModel(viewModel)
            // The attachment shown is loaded into the page view (its address, as the viewer opens it).
            attachments.observe(viewLifecycleOwner) { (it as? AttachmentUI)?.let { shown -> binding.webView.loadUrl(shown.url) } }
        }
    }
}
