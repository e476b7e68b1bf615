package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.materials.documents.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.DocumentBinding
import app.documents.coroutines.DocumentDetailsFragmentArgs
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DocumentDetailsFragment :
    Hilt_DocumentDetailsFragment<DocumentBinding>() {

    private val navArgs: DocumentDetailsFragmentArgs by navArgs()
    private val detailsViewModel: DocumentDetailsViewModel by viewModels()

    override fun getBaseViewModel() = detailsViewModel

    override fun getLayoutId() = R.layout.document

    override fun setupViews() {
        // Runs only while the fragment is at least started, and suspends when it stops.
        lifecycleScope.launchWhenStarted {
            // Switches to the injected dispatcher so the file lookup stays off the main thread.
            withContext(detailsViewModel.dispatcher) {
                detailsViewModel.getFileInfo(navArgs.document)
            }
        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = this@DocumentDetailsFragment
        with(binding) {
            viewModel = detailsViewModel
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }
}
