/*
 * Shows one assignment read-only: it loads the assignment by the id from the navigation arguments
 * into SubmitAssignmentViewModel and binds the layout to it. setupViews wires the buttons to
 * view-model actions and observes its LiveData and flows, mostly to recompute the submit button's
 * state through updateHasChanges. Each new assignment value and each eventFlow signal clears the
 * attachment lists and the URL button. Back, from the system or from the toolbar, starts
 * attachment uploads before navigating up.
 */
package com.branelor.submit.assignment

import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.submit.assignment.AssignmentClickListener
import app.submit.assignment.ViewAssignmentFragmentArgs
import app.submit.assignment.attachmentsList
import app.submit.assignment.etlAttachments
import com.branelor.core.ui.BaseFragmentVM
import app.ui2.ViewModelEventBase
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.submit.R
import dagger.hilt.android.AndroidEntryPoint
import app.submit.binding.SubmitAssignmentBindingBase

@AndroidEntryPoint
class ViewAssignmentFragment :
    Hilt_ViewAssignmentFragment<SubmitAssignmentBindingBase>() {

    override fun getLayoutId(): Int = R.layout.submit_assignment_compact

    /**
     * Scoped to this fragment by viewModels(), and handed to the base class through
     * getBaseViewModel.
     */
    val submitViewModel: SubmitAssignmentViewModel by viewModels()
    override fun getBaseViewModel(): ViewModelEventBase = submitViewModel
    private val attachmentsAdapter by lazy { FileIconAdapter() }

    private val navArgs: ViewAssignmentFragmentArgs by navArgs()

    override fun bindViewModel() {
        // Safe to repeat on each bind, since loadAssignment returns early when the id is already
        // loaded.
        submitViewModel.loadAssignment(navArgs.assignmentId)
        // The lifecycle owner is set before the view model, so the layout's LiveData bindings can
        // observe it once it is bound.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = submitViewModel
    }

    override fun setupViews() {
        binding.btnAddUrl.setOnClickListener { submitViewModel.showLoading() }
        binding.attachmentsList.setOnClickListener { submitViewModel.uploadAttachments() }
        // A null value counts as no changes, which leaves the button disabled.
        submitViewModel.hasChanges.observe(viewLifecycleOwner) { hasChanges -> binding.btnSubmit.isEnabled = hasChanges == true }
        binding.btnSubmit.setOnClickListener(AssignmentClickListener(this, 2))
        submitViewModel.title.observe(viewLifecycleOwner) { title -> binding.labBack.title = title }
        // Goes through the dispatcher, so the toolbar arrow also reaches the back callback
        // registered below.
        binding.labBack.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // Registered before the display observer, so the lists are cleared before showAssignment
        // fills them.
        submitViewModel.assignment.observe(viewLifecycleOwner) { resetAttachmentLists() }
        submitViewModel.assignment.observe(viewLifecycleOwner) { binding.showAssignment(it) }
        binding.layoutComments.setOnSendMessageClickListener { message -> submitViewModel.sendMessage(message) }
        submitViewModel.selectedIndex.observe(viewLifecycleOwner) { submitViewModel.updateHasChanges() }
        // Collects only while the view is at least started, and pauses when it stops.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            submitViewModel.eventFlow.collect { resetAttachmentLists() }
        }
        // The button is disabled only while loading is exactly true; a null value enables it.
        submitViewModel.loading.observe(viewLifecycleOwner) { loading -> binding.btnAddUrl.isEnabled = loading != true }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            submitViewModel.sendEvents.collect { submitViewModel.updateHasChanges() }
        }
        submitViewModel.uiEvent.observe(viewLifecycleOwner) { submitViewModel.updateHasChanges() }
        submitViewModel.checkedId.observe(viewLifecycleOwner) { submitViewModel.updateHasChanges() }
        submitViewModel.refreshing.observe(viewLifecycleOwner) { refreshing -> binding.labBack.isEnabled = refreshing != true }
        // Tied to the view lifecycle; it starts uploads before leaving, because the upload
        // runs outside the view model scope and survives navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // This callback takes over back handling, so the navigateUp on the next line is what
            // actually leaves the screen.
            submitViewModel.uploadAttachments()
            findNavController().navigateUp()
        }
    }

    /**
     * Clears both expandable attachment lists and the URL button's contents.
     */
    fun resetAttachmentLists() {
        ExpandableAttachmentList.reset(binding.etlAttachments)
        ExpandableAttachmentList.reset(binding.attachmentsList)
        binding.btnAddUrl.clear()
    }

    /** The screen's WorkManager (AssignmentNavigator's other case), which its handlers read as attachmentsAdapter. */
    internal val workManagerLazy = lazy { app.submit.assignment.AssignmentNavigator(this, 1)() as androidx.work.WorkManager }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
