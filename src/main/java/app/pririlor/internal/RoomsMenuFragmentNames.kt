package app.pririlor.internal

import androidx.lifecycle.ViewModelProvider
import com.branelor.pririlor.RoomsMenuFragment
import com.branelor.pririlor.RoomsMenuViewModel
import databinding.RoomsMenuBinding

// The menu fragment's view model, views and adapters, as the menu's collectors read them (the
// fragment keeps its own private): the same view model (the fragment's store and factory), the
// fragment's views and the adapters set on its lists.

val RoomsMenuFragment.viewModel: RoomsMenuViewModel
    get() = ViewModelProvider(this)[RoomsMenuViewModel::class.java]

val RoomsMenuFragment.binding: RoomsMenuBinding
    get() = RoomsMenuBinding.bind(requireView())

val RoomsMenuFragment.roomsAdapter: WardAdapter
    get() = binding.rvRoomsMenuWardsSelector.adapter as WardAdapter

val RoomsMenuFragment.classAdapter: ClassAdapter
    get() = binding.rvRoomsMenuClassSelector.adapter as ClassAdapter

/** Opens (true) or closes (false) the class selector. */
fun RoomsMenuFragment.updateChatSwitchButtonText(chatSubjectSelected: Boolean) = updateSelectionState(chatSubjectSelected)
