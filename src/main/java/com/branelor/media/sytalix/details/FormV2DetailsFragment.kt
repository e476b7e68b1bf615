package com.branelor.media.sytalix.details

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding2.FormDetailsBinding
import app.ui2.ViewModelEventBase
import c7.Question
import c7.UploadedFile
import com.branelor.app.R
import kotlinx.coroutines.launch
import model.ESignatureQuestion
import model.FileUploadQuestion
import java.io.File

/**
 * A Forms V2 form to fill and send: its questions (text, choices, dates, scales, files and
 * e-signatures) in a list with the submit button at its end. An e-signature first verifies the
 * signer's e-mail (ESignatureEmailValidationFragment), then asks for the disclosure to be accepted
 * (ESignatureDisclosureAgreementFragment); both answer through fragment results.
 */
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment<FormDetailsBinding>() {

    companion object {
        const val NO_ID: Int = -1
    }

    val viewModel: FormV2DetailsViewModel by viewModels()

    lateinit var adapter: FormV2QuestionsAdapter

    /** The file question that asked for a file, answered when the picker returns. */
    private var pickingFor: FileUploadQuestion? = null

    /** The e-signature question being signed, while its e-mail check and disclosure show. */
    private var signing: ESignatureQuestion? = null

    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val question = pickingFor ?: return@registerForActivityResult
        pickingFor = null
        if (uri != null) attach(question, uri)
    }

    override fun getLayoutId(): Int = R.layout.form_v2_details_fragment

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun setupViews() {
        binding.buttonBack.setOnClickListener { findNavController().popBackStack() }
        adapter = FormV2QuestionsAdapter(this)
        binding.recyclerView.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) { adapter.submit(viewModel.questions) }
        viewModel.changedQuestion.observe(viewLifecycleOwner) { position ->
            if (position != null) adapter.notifyItemChanged(position)
        }
        viewModel.elements.observe(viewLifecycleOwner) { name ->
            binding.txtSchoolName.setExpandableText(name?.toString().orEmpty())
        }
        viewModel.submitResult.observe(viewLifecycleOwner) { sent ->
            if (sent == null) return@observe
            val text = getString(if (sent == true) R.string.success_submit_text else R.string.error_submit_text)
            binding.txtStatus.text = text
            Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
        }
        viewModel.toast.observe(viewLifecycleOwner) { failure ->
            if (failure != null) binding.txtStatus.text = getString(R.string.error_submit_text)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mutableLoadingFlag.flow.collect { loading ->
                binding.lottieAnimation.visibility = if (loading == true) View.VISIBLE else View.GONE
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mutableSelectedError.flow.collect { question ->
                adapter.showError(question as Question?)
                if (question != null) binding.recyclerView.scrollToPosition(adapter.positionOf(question))
            }
        }
        // The e-mail check answers first; a verified e-mail goes on to the disclosure.
        parentFragmentManager.setFragmentResultListener("EmailValidation", viewLifecycleOwner) { _, result ->
            val question = signing ?: return@setFragmentResultListener
            if (result.getBoolean("otp_validated")) {
                viewModel.verifiedEmail = result.getString("otp_email").orEmpty()
                openDisclosure(question)
            } else {
                signing = null
            }
        }
        // An accepted disclosure signs the question; a declined one (no time) leaves it unsigned.
        parentFragmentManager.setFragmentResultListener("Approved", viewLifecycleOwner) { _, result ->
            val question = signing ?: return@setFragmentResultListener
            signing = null
            val approvedAt = result.getString("approvedAt").orEmpty()
            if (approvedAt.isNotEmpty()) {
                viewModel.answer(question, FormV2DetailsViewModel.Signature(viewModel.verifiedEmail, approvedAt))
                adapter.notifyItemChanged(adapter.positionOf(question))
            }
        }
    }

    /** Opens the device's file picker for a file question. */
    fun pickFileFor(question: FileUploadQuestion) {
        pickingFor = question
        pickFile.launch("*/*")
    }

    /** Signs an e-signature question: the e-mail is verified once per form, then the disclosure. */
    fun sign(question: ESignatureQuestion) {
        signing = question
        if (viewModel.verifiedEmail.isEmpty()) {
            findNavController().navigate(
                R.id.eSignatureEmailValidationFragment,
                bundleOf("formUniqueId" to viewModel.form.uniqueId)
            )
        } else {
            openDisclosure(question)
        }
    }

    private fun openDisclosure(question: ESignatureQuestion) {
        findNavController().navigate(
            R.id.formV2DisclosureAgreementFragment,
            bundleOf(
                "form" to viewModel.form,
                "questionId" to question.id,
                "questionPosition" to adapter.positionOf(question).toString()
            )
        )
    }

    /** Copies the picked file into the app's cache, where the submit sends it from. */
    private fun attach(question: FileUploadQuestion, uri: Uri) {
        val resolver = requireContext().contentResolver
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "attachment"
        val directory = File(requireContext().cacheDir, "form-files").apply { mkdirs() }
        val copied = resolver.openInputStream(uri)?.use { input ->
            File(directory, name).outputStream().use { input.copyTo(it) }
            true
        } ?: false
        if (!copied) {
            Toast.makeText(requireContext(), R.string.attachments_open_error, Toast.LENGTH_LONG).show()
            return
        }
        val type = resolver.getType(uri)
            ?: android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substringAfterLast('.', ""))
            ?: "application/octet-stream"
        val files = (viewModel.answerOf(question) as List<UploadedFile>?).orEmpty() + UploadedFile(directory.path, name, type)
        viewModel.answer(question, files)
        adapter.notifyItemChanged(adapter.positionOf(question))
    }
}
