package com.branelor.media.sytalix.details

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.forms.details2.BrandingVisibilityCollector
import app.forms.details2.FormDetailsAdapter
import app.forms.details2.FormDetailsObserver
import app.forms.details2.FragmentResultListener
import app.forms.details2.HeaderUpdateCollector
import app.forms.details2.PageCountEvent
import app.forms.details2.PageIndexEvent
import app.forms.details2.QuestionCountCollector
import app.forms.details2.QuestionSelectedCollector
import app.forms.details2.RefreshIndividualFormCoroutine
import app.forms.details2.SelectedQuestion
import app.forms.details2.ShowAttachmentsSheetCoroutine
import app.forms.details2.ViewModelFlowCollector
import app.forms.details2.ViewModelStateCollector
import app.ui.binding2.FormDetailsBinding
import app.ui2.ViewModelEventBase
import com.branelor.app.R
import events.MessageSentEvent
import formdetails.FormV2DetailsArgs
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A Forms V2 form to fill and send: its questions listed through
 * FormDetailsAdapter (app/forms/details2), with the screen's collectors and observers on the view
 * model's state. An e-signature's button opens its disclosure (ESignatureDisclosureAgreementFragment);
 * an e-signed form's submit first verifies the signer's e-mail (ESignatureEmailValidationFragment);
 * both answer through fragment results (FragmentResultListener). A file question's button opens
 * the attachments sheet.
 */
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment<FormDetailsBinding>() {

    companion object {
        const val NO_ID: Int = -1
    }

    val viewModel: FormV2DetailsViewModel by viewModels()

    /** The form's questions. */
    lateinit var individualFormAdapter: FormDetailsAdapter

    /** The form's brand colour, once its header is loaded. */
    var currentEmail: String = ""

    /** The screen's arguments: the form. */
    val navArgs: FormV2DetailsArgs
        get() = FormV2DetailsArgs(
            requireArguments().getParcelable("form")!!,
            requireArguments().getBoolean("sourceNewForm")
        )

    @JvmName("formViewModel")
    fun getViewModel(): FormV2DetailsViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.form_v2_details_fragment

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    /** Back to the screen the form was opened from (NavigationClickListener kind 25). */
    fun navigateBack() {
        findNavController().popBackStack()
    }

    /** Checks the form's answers and sends it, as its submit button does (FormActionClickListener 0). */
    fun submitForms() {
        app.forms.details2.FormActionClickListener(individualFormAdapter, 0).onClick(null)
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        binding.buttonBack.setOnClickListener { findNavController().popBackStack() }
        viewModel.privacyPolicyUrl = getString(R.string.privacy_policy_url)
        viewModel.privacyPolicyTitle = getString(R.string.privacy_policy)
        individualFormAdapter = FormDetailsAdapter(viewModel)
        binding.recyclerView.adapter = individualFormAdapter
        viewModel.elements.observe(viewLifecycleOwner) { name ->
            binding.txtSchoolName.setExpandableText(name?.toString().orEmpty())
        }

        viewModel.errors.observe(viewLifecycleOwner) { FormDetailsObserver(this, 0).invoke(it) }
        viewModel.mutableSubmitEvent.observe(viewLifecycleOwner) { FormDetailsObserver(this, 1).invoke(it) }
        viewModel.mutableApprovalEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { FormDetailsObserver(this, 2).invoke(it) }
        }
        viewModel.mutableItems.observe(viewLifecycleOwner) { FormDetailsObserver(this, 3).invoke(it) }
        viewModel.mutableLoadingState.observe(viewLifecycleOwner) { event ->
            (event as? MessageSentEvent<*>)?.getContentIfNotHandled()?.let { FormDetailsObserver(this, 4).invoke(it) }
        }
        viewModel.mutableNavigation.observe(viewLifecycleOwner) { FormDetailsObserver(this, 5).invoke(it) }

        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch {
            viewModel.checklistItems.collect {
                QuestionCountCollector(it)
                // A list shown again (the screen's view made anew) lists the file questions' files.
                binding.recyclerView.post {
                    viewModel.answerStore.answers.keys.forEach { index ->
                        RefreshIndividualFormCoroutine(this@FormV2DetailsFragment).refreshItem(PageCountEvent(index))
                    }
                }
            }
        }
        scope.launch { viewModel.formDetails.collect { HeaderUpdateCollector(it) } }
        scope.launch { viewModel.formDetails.map { it != null }.collect { BrandingVisibilityCollector(it) } }
        scope.launch { ViewModelFlowCollector() }
        scope.launch { ViewModelStateCollector() }
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            viewModel.pageEvents.filterIsInstance<SelectedQuestion>()
                .collect(QuestionSelectedCollector(this@FormV2DetailsFragment, null) as suspend (SelectedQuestion) -> Unit)
        }
        scope.launch {
            viewModel.pageEvents.filterIsInstance<PageIndexEvent>()
                .collect { ShowAttachmentsSheetCoroutine(this@FormV2DetailsFragment).showAttachments(it) }
        }
        scope.launch {
            viewModel.pageEvents.filterIsInstance<PageCountEvent>()
                .collect { RefreshIndividualFormCoroutine(this@FormV2DetailsFragment).refreshItem(it) }
        }

        // The disclosure, accepted (kind 0), and the signer's e-mail, verified (kind 1).
        parentFragmentManager.setFragmentResultListener("Approved", viewLifecycleOwner) { key, result ->
            FragmentResultListener(this, 0).invoke(key, result)
            // The signed question's row shows its stamp and asks for the signer's name.
            result.getString("questionPosition")?.toIntOrNull()?.let { individualFormAdapter.notifyItemChanged(it) }
        }
        parentFragmentManager.setFragmentResultListener("EmailValidation", viewLifecycleOwner) { key, result ->
            FragmentResultListener(this, 1).invoke(key, result)
        }
    }
}
