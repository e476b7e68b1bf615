/*
 * Runs the screen where a student fills in and turns in an assignment. bindViewModel loads the
 * assignment named by the navigation argument. setupViews links every button to the view model and
 * observes the view model's LiveData and flows, so the screen redraws whenever they change. Two
 * streams, messages and events, pass through when-dispatchers that call the view model or local
 * actions such as sharing, dialogs and snackbars. The back-press callback is switched on and off
 * by events and by the refreshing state, and onBackPressed switches it off before popping the back
 * stack.
 */
package com.branelor.submit.assignment

import android.widget.ScrollView
import androidx.activity.ScreenBackPressedCallback
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.submit.binding.SubmitAssignmentFormBinding
import app.submit.assignment.SubmitAssignmentAdapter
import app.submit.assignment.AssignmentActionLambda
import app.submit.assignment.SubmitAssignmentHandler
import androidx.work.WorkManager
import app.submit.assignment.SubmitAssignmentFragmentArgs
import app.ui2.ViewModelEventBase
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.attachment.model.AttachmentUI
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import events.MessageSentEvent

class SubmitAssignmentFragment : Hilt_SubmitAssignmentFragment<SubmitAssignmentFormBinding>() {
    /**
     * Scoped to this fragment, so the same view model instance survives configuration changes
     * while the fragment stays on the back stack.
     */
    val submitAssignmentViewModel by viewModels<SubmitAssignmentViewModel>()
    /**
     * Read on first access; bindViewModel uses its assignmentId to load the form.
     */
    private val navArgsDelegate by navArgs<SubmitAssignmentFragmentArgs>()
    /**
     * Created lazily and enabled. EnableBack and DisableBack events set isEnabled, and refreshing
     * turning false clears it.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
    }


    /**
     * Assigned in setupViews. The selectedIndex observer calls it, so it must be set before that
     * LiveData delivers a value.
     */
    lateinit var adapter: SubmitAssignmentAdapter

    override fun getLayoutId() = R.layout.submit_assignment_fragment

    override fun setupViews() {
        with(binding) {
            descriptionText.setOnClickListener { showDescription() }
            submitButton.setOnClickListener { submit() }

            // The primary button receives the negation of hasChanges, for example false while
            // there are unsaved edits.
            submitAssignmentViewModel.hasChanges.observe(viewLifecycleOwner){ hasChanges ->
                primaryButton.toggle(!hasChanges)
            }

            infoCard.setOnClickListener { goToDueDate(it) }
            // The files card opens the attachments sheet (files and links for the submission).
            attachmentCard.setOnClickListener { submitAssignmentViewModel.messages.tryEmit(Message(SubmitMessage.ADD_FILE)) }
            // The chip opens the submission's history, as on the read-only screen.
            tagChip.setOnClickListener { submitAssignmentViewModel.submitAssignment() }
            toolbar.setNavigationOnClickListener { onBackPressed() }

            submitAssignmentViewModel.title.observe(viewLifecycleOwner) { title ->
                toolbar.title = title
            }

            // This observer only sets the status text. A skipped assignment shows the fixed text
            // "None Assigned." in place of its subject. A null assignment leaves the text
            // unchanged.
            submitAssignmentViewModel.assignment.observe(viewLifecycleOwner) { assignment ->
                if (assignment != null) {
                    statusText.text = if (assignment.skip) "None Assigned." else assignment.subject
                }
            }
            // The assignment's teacher, dates, instructions, files and buttons (the handler's assignment case).
            submitAssignmentViewModel.assignment.observe(viewLifecycleOwner, androidx.lifecycle.Observer(SubmitAssignmentHandler(this@SubmitAssignmentFragment, 13)))

            tertiaryButton.setOnClickListener { goBack() }
            secondaryButton.setOnClickListener { share() }
            questionView.setOnSendMessageClickListener { sendMessage(it) }
            // Only the row at that index is rebound, not the whole list.
            submitAssignmentViewModel.selectedIndex.observe(viewLifecycleOwner){
                    index -> adapter.notifyItemChanged(index)
            }

            // The coroutine is tied to the view's lifecycle: it is paused while below STARTED and
            // cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                submitAssignmentViewModel.events.collect { submitHandleEvents(it) }
            }

            submitAssignmentViewModel.submitResult.observe(viewLifecycleOwner){
                submitButton.toggle(!it)
            }

            // Every edit sends the whole current text, not just the change. A null editable is
            // skipped.
            etSubmissionResponse.doAfterTextChanged { editable ->
                if (editable != null) {
                    submitAssignmentViewModel.setComment(editable.toString())
                }
            }

            // Created before the attachments observer below, which calls submitList on it.
            adapter = SubmitAssignmentAdapter(submitAssignmentViewModel)
            itemList.adapter = adapter

            submitAssignmentViewModel.attachments.observe(viewLifecycleOwner){
                adapter.submitList(it)
            }

            primaryButton.setOnClickListener {
                with (submitAssignmentViewModel) {
                    // A null hasChanges counts as false, so saveInfo runs only on a definite true.
                    // createFilesToUpload always runs after it.
                    if (hasChanges.value?:false) saveInfo()
                    createFilesToUpload()
                }
            }

            submitAssignmentViewModel.files.observe(viewLifecycleOwner){
                descriptionText.count = it
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                submitAssignmentViewModel.messages.collect(::submitHandleMessages)
            }
            submitAssignmentViewModel.uiEvent.observe(viewLifecycleOwner) { handleUiEvent(it) }
            submitAssignmentViewModel.navigation.observe(viewLifecycleOwner) { navigate(it) }

            // A null checked id scrolls the form to its bottom. Any other value leaves the scroll
            // position alone.
            submitAssignmentViewModel.checkedId.observe(viewLifecycleOwner) {
                if (it == null) {
                    nestedScroll.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }

            // Only a false value changes the callback. When refreshing becomes true, the callback
            // keeps its current state.
            submitAssignmentViewModel.refreshing.observe(viewLifecycleOwner) {
                if (!it) backCallback.isEnabled = false
            }

            // A second back handler is registered with the view as its lifecycle owner, so the
            // dispatcher removes it when the view is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                ScreenBackPressedCallback(this@SubmitAssignmentFragment, 11)
            )
        }
    }


    override fun bindViewModel() {
        with(submitAssignmentViewModel){
            // The load starts before the binding is attached. Data binding needs the lifecycle
            // owner to follow the view model's LiveData.
            loadAssignment(navArgsDelegate.assignmentId)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = submitAssignmentViewModel
        }
    }

    override fun getBaseViewModel(): ViewModelEventBase = submitAssignmentViewModel

    /**
     * ON_FILE_CLICKED depends on isEditable. An editable form marks the file for deletion, and a
     * read-only form opens it.
     */
    private fun submitHandleMessages(message: Message<SubmitMessage>) = with(message){
        with(submitAssignmentViewModel) {
            when(action){
                SubmitMessage.FILES_VISIBILITY_TOGGLE -> toggleFilesVisibility()
                SubmitMessage.ADD_FILE -> addFile()
                SubmitMessage.ON_FILE_CLICKED -> if (isEditable) selectFileToDelete(details) else onViewFile(details)
                SubmitMessage.REMOVE_FILE -> deleteFile()
                SubmitMessage.ATTACHMENT_CLICKED -> onViewAttachment(details)
                SubmitMessage.SUBMISSION_COMMENT_CLICKED -> onSubmissionComment(details)
                SubmitMessage.READ_ONLY_ATTACHMENT_CLICKED -> onViewFile(details)
            }
        }
    }

    /**
     * Submit, share and add-file events go through verifyStoragePermission, and the other events
     * act directly.
     */
    private fun submitHandleEvents(action: SubmitEvent) = with(submitAssignmentViewModel){
        when (action) {
            SubmitEvent.EnableBack -> { backCallback.isEnabled = true }
            SubmitEvent.DisableBack -> { backCallback.isEnabled = false }
            is SubmitEvent.ShareFile -> shareFile(action.file)
            SubmitEvent.SubmitButtonClick -> verifyStoragePermission(Events.Submit)
            SubmitEvent.ShareButtonClick -> verifyStoragePermission(Events.Share)
            is SubmitEvent.NavigateToDueDate -> goDueDate(action.modifyText)
            SubmitEvent.RemoveFile -> deleteFile()
            SubmitEvent.Cancel -> binding.questionView.cancelReply()
            SubmitEvent.GoBack -> goBack()
            SubmitEvent.ToggleFilesVisibility -> toggleFilesVisibility()
            SubmitEvent.AddFile -> verifyStoragePermission(Events.AddFile)
            is SubmitEvent.ShowFullScreenImage -> showImage(action.content)
            is SubmitEvent.ShowFullScreenPdf -> showPdf(action)
            is SubmitEvent.Initialize -> initializeUser(action)
            is SubmitEvent.ShowDescription -> showDescription(action.description)
            is SubmitEvent.GoToDueDate -> goToDueDate(action.anchor)
        }
    }

    private fun submit () {
        // requireContext() is evaluated when this bound reference is made, so it throws if the
        // fragment is not attached.
        submitAssignmentViewModel.submit(requireContext()::toBase64)
    }

    // The form's actions (setupViews, submitHandleEvents).

    /** The base view model's events carry navigation too; the form handles its own. */
    private fun submitHandleEvents(action: Any) {
        if (action is SubmitEvent) submitHandleEvents(action)
    }

    private fun onBackPressed() {
        // Cleared before popping so this callback no longer handles back presses while the form is
        // leaving.
        backCallback.isEnabled = false
        findNavController().popBackStack()
    }

    private fun goBack() = onBackPressed()

    /**
     * A missing assignment or instructions gives a dialog with an empty message.
     */
    private fun showDescription() = showDescription(submitAssignmentViewModel.assignment.value?.instructions.orEmpty())

    private fun showDescription(description: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(submitAssignmentViewModel.assignment.value?.title)
            .setMessage(description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * The due date is taken from the assignment. If it is missing, the empty string makes
     * goDueDate show nothing.
     */
    private fun goToDueDate(anchor: View) =
        goDueDate(submitAssignmentViewModel.assignment.value?.formattedDueDate.orEmpty())

    private fun goDueDate(text: String) {
        if (text.isNotEmpty()) Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).show()
    }

    /** Shares the files of the latest turn-in, or the files picked so far. */
    private fun share() {
        // Files from the stored submission win. Only if that list is null or empty are the files
        // picked so far used. Only the first file is shared, and an empty list shares nothing.
        val files = submitAssignmentViewModel.assignment.value?.submission?.content?.attachments.orEmpty()
            .ifEmpty { submitAssignmentViewModel.attachments.value.orEmpty() }
        files.firstOrNull()?.let { shareFile(it) }
    }

    private fun sendMessage(text: String) = submitAssignmentViewModel.sendMessage(text)

    private fun handleUiEvent(event: MessageSentEvent<Boolean>) {
        // The check is == true, so a null content shows nothing.
        if (event.getContentIfNotHandled() == true) {
            Snackbar.make(binding.root, submitAssignmentViewModel.errorText, Snackbar.LENGTH_LONG).show()
        }
    }

    /** A direction is followed; none means the assignment was turned in: told, and the form closes. */
    private fun navigate(callback: SubmitAssignmentCallback) {
        val direction = callback.direction
        // Returns early, so the completion path below runs only when there is no direction.
        if (direction != null) return findNavController().navigate(direction)
        // Anchored to the activity's content view rather than this fragment's binding, because the
        // next line pops the fragment.
        Snackbar.make(requireActivity().requireViewById<View>(android.R.id.content), R.string.assignment_detail_completion_message, Snackbar.LENGTH_LONG).show()
        onBackPressed()
    }

    /** Hands the file's address on to another app. */
    private fun shareFile(file: AttachmentUI) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = file.mimeType.ifEmpty { "*/*" }
            putExtra(Intent.EXTRA_SUBJECT, file.fileName)
            putExtra(Intent.EXTRA_TEXT, file.url)
        }
        // The chooser is titled with the file name and lets the user pick the receiving app.
        startActivity(Intent.createChooser(send, file.fileName))
    }

    /** Files are read through the content resolver, which needs no storage permission here. */
    private fun verifyStoragePermission(action: Events) {
        when (action) {
            Events.Submit -> submit()
            Events.Share -> share()
            // Adding files does nothing on a form that is not editable.
            Events.AddFile -> if (submitAssignmentViewModel.isEditable) attachSubmissionFiles(childFragmentManager, submitAssignmentViewModel, binding.commentInput)
        }
    }

    /**
     * Full-screen images are passed to shareFile and not shown inside this screen.
     */
    private fun showImage(content: AttachmentUI) = shareFile(content)

    /**
     * PDFs, like images, are passed to shareFile.
     */
    private fun showPdf(action: SubmitEvent.ShowFullScreenPdf) = shareFile(action.content)

    /**
     * Shows the teacher's name as the hint in the question view.
     */
    private fun initializeUser(action: SubmitEvent.Initialize) = binding.questionView.setTeacherHint(action.teacherName)

    /** The form's binding, for its handlers (app.submit.assignment). */
    fun requireBinding(): SubmitAssignmentFormBinding = binding

    /** The WorkManager the handlers hand the message thread worker to (AssignmentActionLambda's other case). */
    val workManager by lazy { AssignmentActionLambda(this, 1)() as WorkManager }

    companion object { const val DEFAULT_POSITION = 0 }
}
