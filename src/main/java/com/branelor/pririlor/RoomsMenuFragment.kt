package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.AndroidEntryPoint
import databinding.RoomsMenuBinding
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.pririlor.internal.ClassAdapter
import app.pririlor.internal.FeatureAdapter
import app.pririlor.internal.RoomsMenuClickListener
import app.pririlor.internal.RoomsMenuStartedCollector
import kotlinx.coroutines.CoroutineScope
import app.pririlor.internal.WardAdapter
import app.pririlor.model.CalendarSlot

@AndroidEntryPoint
class RoomsMenuFragment : Hilt_RoomsMenuFragment() {

    private val viewModel: RoomsMenuViewModel by viewModels()

    private val roomsAdapter: WardAdapter by lazy {
        WardAdapter(viewModel)
    }

    private val classAdapter: ClassAdapter by lazy {
        ClassAdapter(viewModel.classNameFlow) { viewModel.onSelectClick(it); updateChatSwitchButtonText(false) }
    }

    @JvmField var classSelectorAdapter: FeatureAdapter? = null
    private lateinit var binding: RoomsMenuBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The combined flow is started in the fragment's lifecycleScope, so the class list mapping
        // outlives this fragment's view and keeps feeding classSectionItems until the fragment is
        // destroyed.
        viewModel.run {
            combine(
                classesRepository.selectedClass,
                classesRepository.classList,
                classesRepository.activeSection,
                badgesNotifier.messages
            ) { selectedClass, classList, activeSection, badgeMessage ->
                classSectionItems.value = mapper.map(classList, selectedClass, activeSection, badgeMessage)
            }.stateIn(this@RoomsMenuFragment.lifecycleScope, SharingStarted.Eagerly, null)
        }

        // Created in onCreate rather than lazily so the adapter is reused across view recreations
        // of the same fragment.
        classSelectorAdapter = FeatureAdapter { viewModel.onSelectFeature(it); updateChatSwitchButtonText(false) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RoomsMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the current class name once; later changes reach the title through the title
        // collector (started below) once each selection has finished.
        binding.schoolDistrict.text = viewModel.wardsMenuUIState.value.data.className

        binding.recyclerViewRooms.adapter = roomsAdapter
        binding.rvRoomsMenuClassSelector.adapter = classAdapter
        binding.recyclerViewFeature.adapter = classSelectorAdapter

        // Collection restarts on each STARTED and stops when the view stops, so lists are not
        // submitted to a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.wards.collect { roomsAdapter.submitList(it.map(::CalendarSlot)) } }
                launch { viewModel.classSections.collect { classAdapter.submitList(it) } }
                launch { viewModel.features.collect { classSelectorAdapter?.submitList(it) } }
            }
        }
        // The menu's own collectors (the profile, the wards, the title, which follows the selected
        // class once its selection has finished, the classes, the class selector and sections,
        // refreshes) while the view is started.
        viewLifecycleOwner.lifecycleScope.launch(block = RoomsMenuStartedCollector(this, null) as suspend CoroutineScope.() -> Unit)

        // Both the title and the dropdown toggle open or close the class selector
        val toggleClassSelector = View.OnClickListener {
            // An open selector closes and a closed one opens (the switch has already toggled itself
            // when its own click arrives, so the selector's visibility tells the state).
            updateChatSwitchButtonText(binding.rvRoomsMenuClassSelector.visibility != View.VISIBLE)
        }
        binding.schoolDistrict.setOnClickListener(toggleClassSelector)
        binding.chatSwitch.setOnClickListener(toggleClassSelector)
        binding.detailsBtn.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.cancelBtn.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        // The behaviour activity log of the selected class's student, as the menu's own destination.
        ViewCompat.requireViewById<View>(binding.root, R.id.activityLogBtn).setOnClickListener(RoomsMenuClickListener(this, 2))
    }

    /**
     * Passing true opens the class selector and titles it with the class-type label; false closes
     * it and shows the class name, falling back to the same label when the name is empty.
     */
    private fun updateChatSwitchButtonText(chatSubjectSelected: Boolean) {
        binding.run {
            schoolDistrict.text = if (chatSubjectSelected) {
                getString(R.string.class_type)
            } else {
                viewModel.wardsMenuUIState.value.data.className.run {
                    if (isEmpty()) getString(R.string.class_type) else this
                }
            }

            chatSwitch.isChecked = chatSubjectSelected
            vDivider3.visibility = if (chatSubjectSelected) View.VISIBLE else View.GONE
            rvRoomsMenuClassSelector.visibility = if (chatSubjectSelected) View.VISIBLE else View.GONE
            // The dropdown badge is shown only while the selector is closed, the opposite of the
            // divider and list.
            vRoomsMenuSelectClassDropdownBadge.visibility = if (!chatSubjectSelected) View.VISIBLE else View.GONE
        }
    }

    /** The companion, as the menu's compiled lambdas read it (they use no value of it). */
    companion object {
        @JvmField val companion = 0
    }

    /** Opens (true) or closes (false) the class selector, as the menu's collectors ask: [updateChatSwitchButtonText]. */
    fun updateSelectionState(chatSubjectSelected: Boolean) = updateChatSwitchButtonText(chatSubjectSelected)
}
