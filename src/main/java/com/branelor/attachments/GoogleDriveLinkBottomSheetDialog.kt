/*
 * Bottom sheet for entering a Google Drive link. onCreateView inflates its binding, then
 * onViewCreated attaches a text watcher to the link field and a click listener to the add button,
 * each given this sheet. A link reaches the opener through linkListener, which the opener sets
 * directly or through viewModel. If it is left null, onLinkInserted does nothing.
 */
package com.branelor.attachments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attachments.ViewTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import attachments.ui.GoogleDriveLinkBinding
import listener.LinkListener
import app.main.state.NavigationClickListener

@AndroidEntryPoint
class GoogleDriveLinkBottomSheetDialog : Hilt_GoogleDriveLinkBottomSheetDialog() {

    /**
     * Assigned in onCreateView, so reading it before then throws.
     */
    lateinit var binding: GoogleDriveLinkBinding
    var linkListener: LinkListener? = null
    /** The attachments sheet's name for [linkListener] (AttachmentOptionClickListener sets it). */
    var viewModel: LinkListener?
        get() = linkListener
        set(value) { linkListener = value }
    /** Hands on a link that passed the check (NavigationClickListener 2); with no listener, nothing. */
    val onLinkInserted: LinkListener
        get() = linkListener ?: {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the rounded sheet style before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ModalBottomSheetDialog_Rounded)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater comes from requireContext() rather than from the passed one, and the layout
        // is inflated with no parent.
        val localInflater = LayoutInflater.from(requireContext())
        binding = GoogleDriveLinkBinding.inflate(localInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dLinkEditText.addTextChangedListener(ViewTextWatcher(0, this))
        binding.dLinkAddButton.setOnClickListener(NavigationClickListener(2, this))
    }
}
