/*
 * Shows one document's details through data binding to DocumentDetailsViewModel. setupViews starts
 * DocumentDetailsLoader, and bindViewModel connects the binding to the view model and wires the
 * toolbar's back navigation.
 */
package com.branelor.materials.documents.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.materials.documents.R
import dagger.hilt.android.AndroidEntryPoint
import app.documents.databinding.DocumentDetailBindingBase
import app.documents.coroutines.DocumentDetailsFragmentArgs
import app.documents.coroutines.DocumentDetailsLoader

@AndroidEntryPoint
class DocumentDetailsFragment :
    Hilt_DocumentDetailsFragment<DocumentDetailBindingBase>() {

    internal val navArgs: DocumentDetailsFragmentArgs by navArgs()
    internal val detailsViewModel: DocumentDetailsViewModel by viewModels()

    override fun getBaseViewModel() = detailsViewModel

    override fun getLayoutId() = R.layout.document_details_fragment

    override fun setupViews() {
        // The loader runs the file lookup on the view model's scope with the injected dispatcher,
        // so it stays off the main thread.
        DocumentDetailsLoader(this).load()
    }

    override fun bindViewModel() {
        // The view lifecycle owner lets LiveData expressions in the layout update the views only
        // while this fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        with(binding) {
            viewModel = detailsViewModel
            // navigateUp pops this screen off the navigation back stack.
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }
    }
}
