/*
 * Shows one form's questions in a list under a header with the form's name and a collapsible
 * description, and sends the user's answers into RoomsFormsDetailsViewModel. Answers from other
 * screens come back as fragment results: an approved disclosure is stored in positionCache and a
 * typed answer in fieldAnswers, then the list redraws. The view model's flows and LiveData drive
 * the loading spinner, the question list and its count, navigation to the input screen, and the
 * closing of the screen after a send. setupViews builds the adapter before anything that uses it
 * and loads the form only after every observer is in place.
 */
package com.branelor.forms.ui.details

import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ScreenBindingBase
import com.branelor.forms.R
import app.ui2.ViewModelEventBase
import app.ui2.hideKeyboard
import app.ui2.observeWhenStarted
import app.ui2.showConfirmDialog
import dagger.hilt.android.AndroidEntryPoint
import app.forms.details.QuestionsAdapter
import app.forms.details.RoomsFormsObserver
import app.models.groups.FormAnswer
import app.models.groups.SignatureEntry
import app.forms.details.RoomsFormsDetailsFragmentArgs
import app.forms.details.QuestionNavigationCollector
import app.forms.details.RoomsFormsClickListener
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RoomsFormsDetailsFragment :
    Hilt_RoomsFormsDetailsFragment<ScreenBindingBase>() {

    companion object {
        /**
         * The only position the state observer redraws, so any change to state refreshes the first
         * row alone.
         */
        const val DEFAULT_INDEX = 0

        /** No view id, as the fields' touch listener reads it. */
        const val NO_ID = -1
    }

    override fun getLayoutId(): Int = R.layout.fragment_rooms_forms_details

    private val roomsViewModel: RoomsFormsDetailsViewModel by viewModels()
    private val args: RoomsFormsDetailsFragmentArgs by navArgs()

    /**
     * Set in setupAdapter; the result listeners and observers call it, and reading it before then
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var roomsFormsDetailAdapter: QuestionsAdapter

    /** The screen's view model and arguments, for the collectors in app.forms.details. */
    internal fun getRoomsViewModel(): RoomsFormsDetailsViewModel = roomsViewModel
    internal fun getArgs(): RoomsFormsDetailsFragmentArgs = args

    override fun setupViews() {
        // Runs first because the listeners and observers set up after it use
        // roomsFormsDetailAdapter.
        setupAdapter()
        setupClickListeners()
        setupFormUi()
        handleObserves()
        // Runs last, so the first question list the view model publishes reaches observers that
        // are already registered.
        setUpViewModel()

        // System back closes the whole activity, while the toolbar's navigation button pops only
        // this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    override fun bindViewModel() {
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun getBaseViewModel(): ViewModelEventBase = roomsViewModel

    private fun setupAdapter() {
        roomsFormsDetailAdapter = QuestionsAdapter(roomsViewModel, parentFragmentManager)
        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = roomsFormsDetailAdapter
            setHasFixedSize(false)
            // Stops parent views from taking over the list's gestures; returning false still lets
            // the list scroll as usual.
            setOnTouchListener { view, event ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
        }
    }

    private fun setupFormUi() {
        with(binding) {
            toolbar.title = args.roomsForms.attributes.name
            toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
            root.announceForAccessibility(args.roomsForms.attributes.name)

            // Blank text counts as empty: "  " trims to "", and then the description card is
            // hidden.
            val descriptionFormat = args.roomsForms.attributes.description.trim()
            val isDescriptionEmpty = descriptionFormat.isEmpty()
            card.isVisible = !isDescriptionEmpty

            // A tap on the title shows or hides the description and its expand button together.
            titleText.setOnClickListener {
                val shouldShowDescription = !binding.description.isVisible

                binding.description.isVisible = shouldShowDescription
                binding.actionButton.isVisible = shouldShowDescription
            }

            // The callback keeps the button's icon and spoken label in step with whether the text
            // is expanded.
            description.setExpandableText(descriptionFormat, true, true, false) { isExpanded ->
                binding.actionButton.setImageResource(
                    if (isExpanded) R.drawable.ic_expand_down
                    else R.drawable.ic_expand_up
                )
                binding.actionButton.contentDescription = getString(
                    if (isExpanded) R.string.show_less_description
                    else R.string.show_more_description
                )
            }
            // After the toggle, the label is chosen by whether the description view is visible.
            binding.actionButton.setOnClickListener {
                binding.description.toggle()
                it.contentDescription = getString(
                    if (binding.description.isVisible) R.string.show_more_description
                    else R.string.show_less_description
                )
            }
            // A tap on the footer hides it and shows edgeDetector in its place.
            footerText.setOnClickListener {
                binding.footerText.isVisible = false
                binding.edgeDetector.isVisible = true
            }
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // An "Approved" result answers the question the disclosure was opened for with its
            // "approvedAt" (the signing time); a declined disclosure ("") leaves it unanswered.
            setFragmentResultListener("Approved") { _, bundle ->
                bundle.getString("approvedAt")?.takeIf { it.isNotEmpty() }?.let { answer ->
                    bundle.getString("questionId")?.let { questionId ->
                        roomsViewModel.positionCache.removeAll { it.questionId == questionId }
                        // Removing first keeps at most one entry per question, so approving again
                        // replaces the earlier signing time.
                        roomsViewModel.positionCache.add(SignatureEntry(questionId, answer))
                        // Redraws every row, because the result does not say which row holds the
                        // question.
                        roomsFormsDetailAdapter.notifyDataSetChanged()
                    }
                }
            }
            // A question answered on its own screen comes back with its answer.
            setFragmentResultListener(QuestionFormInputFragment.RESULT) { _, bundle ->
                val questionId = bundle.getString("questionId").orEmpty()
                val answer = bundle.getString("answer").orEmpty()
                // An empty or missing answer clears the question's stored answer instead of saving
                // an empty one.
                if (answer.isEmpty()) roomsViewModel.fieldAnswers.remove(questionId) else roomsViewModel.fieldAnswers[questionId] = FormAnswer(questionId, answer, null, 0)
                roomsFormsDetailAdapter.notifyDataSetChanged()
            }
            // Submit checks the answers and sends them; the view model tells the outcome.
            button.setOnClickListener(RoomsFormsClickListener(this@RoomsFormsDetailsFragment, 1))
        }
    }

    /**
     * form must be set here before buildLocalList reads form.elementType to pick how the questions
     * are built.
     */
    private fun setUpViewModel() {
        with(roomsViewModel) {
            form = args.roomsForms
            // Turned on before the coroutine starts, and turned off once buildLocalList returns.
            setLoading(true)

            // Runs in the view model's scope, so it is not cancelled when the view is destroyed.
            viewModelScope.launch {
                roomsViewModel.buildLocalList()
                setLoading(false)
            }
        }
    }

    private fun handleObserves() {
        viewLifecycleOwner.lifecycleScope.launch {
            roomsViewModel.loading.collect {
                binding.loading.isVisible = it
            }
        }
        // A question asked for on its own screen (the e-signature's disclosure) is navigated to.
        viewLifecycleOwner.lifecycleScope.launch {
            roomsViewModel.eventChannel.collect(QuestionNavigationCollector(this@RoomsFormsDetailsFragment))
        }
        with(roomsViewModel) {
            // The header counts the questions: an empty list shows "0 QUESTIONS", and a list of 3
            // shows the n_questions text with 3.
            answers.observeWhenStarted(viewLifecycleOwner, Lifecycle.State.STARTED) { listQuestions ->
                binding.titleText.text = if (listQuestions.isEmpty()) "0 QUESTIONS"
                else getString(R.string.n_questions, listQuestions.size)
                roomsFormsDetailAdapter.submitList(listQuestions)
            }
            events2.observeWhenStarted(viewLifecycleOwner) { event ->
                when (event) {
                    is QuestionsAdapter.QuestionsEvent -> {
                        // The event carries a complete list, which replaces the adapter's list as
                        // it is.
                        roomsFormsDetailAdapter.submitList(event.list)
                    }
                    // A sent form: the screen closes and the lists load again.
                    is SubmitResult -> findNavController().popBackStack()
                    is NavigateTo.ToInputScreen -> {
                        // position is the question's number minus one, so question "3" opens at 2;
                        // the item carries the answer given so far.
                        findNavController().navigate(
                            RoomsFormsDetailsFragmentDirections.actionRoomsFormsDetailFragmentToQuestionFormInputFragment(
                                event.position,
                                event.formId,
                                event.questionItemUI
                            )
                        )
                    }
                }
            }
            // Both observers registered on state receive every value it is given.
            state.observe(viewLifecycleOwner) { answer ->
                roomsFormsDetailAdapter.notifyItemChanged(DEFAULT_INDEX)
            }
            // A submit's outcome: its message, and once sent the screen closes.
            state.observe(viewLifecycleOwner) { RoomsFormsObserver(this@RoomsFormsDetailsFragment, 1).invoke(it) }
        }
    }

    /**
     * Hides the keyboard before showing the dialog; the dialog's button only closes it.
     */
    internal fun showErrorDialog() {
        binding.root.hideKeyboard()
        requireContext().showConfirmDialog(
            R.string.join_room_failed_error,
            R.string.join_room_error,
        ) { _, _ ->

        }
    }
}
