package app.classwork.list

import android.view.View
import androidx.databinding.ViewDataBinding
import app.forms.repository.FormsFilterState
import app.forms.repository.FormsLoader
import app.news.ui.NewsAdapter
import app.ui2.ViewModelEventBase
import classinfo.TeacherAdapter
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import quarerio.QuareRioViewModel
import schedule.model.Teacher
import staff.directory.binding.FooterActionBinding

// The names DispatchingLambda's kinds read, over the state their classes keep.

/** The forms tabs' shared view model and its filter state (query, status, paging source). */
val RoomsCompleteFormsFragment.viewModel: RoomsFormsViewModel get() = formsVm
val RoomsPendingFormsFragment.viewModel: RoomsFormsViewModel get() = viewModelLazy.value
val RoomsFormsViewModel.pagingFactory: FormsFilterState get() = formsFilterState
var FormsFilterState.currentQuery: String?
    get() = query
    set(value) { query = value }
var FormsFilterState.currentStatus: String
    get() = statusFilter
    set(value) { statusFilter = value }
val FormsFilterState.pagingSource: FormsLoader? get() = loader

/** A news row's tap navigates through the view model's events, which the screen follows. */
val ValsaLinViewModel.navigator: ViewModelEventBase get() = this
val NewsAdapter.navigator: ViewModelEventBase get() = newsViewModel

/** The staff sheet's pending intent: the one its contact buttons post. */
@Suppress("UNCHECKED_CAST")
val QuareRioViewModel.intentEvent: androidx.lifecycle.MutableLiveData<Any?> get() = buttonsVisible as androidx.lifecycle.MutableLiveData<Any?>

/** The class info's teachers list and its adapter, which takes the teachers as they come. */
val ClassInfoFragment.adapter: TeacherAdapter get() = binding.RoomInfoTeacherList.adapter as TeacherAdapter
@Suppress("UNCHECKED_CAST")
fun TeacherAdapter.submitList(list: List<Any?>?) = submitList(list as List<Teacher>?)

/** The selection sheet's callbacks, view model and done button, as its result handler names them. */
val SelectionBottomSheetDialog<*>.onSingleSelection get() = onItemSelected
val SelectionBottomSheetDialog<*>.onSingleSelectionDeleted: (() -> Unit)? get() = onNoFilterSelected
val SelectionBottomSheetDialog<*>.onMultiSelection get() = onListSelected
val SelectionBottomSheetDialog<*>.onLayers get() = onSearchQueryChanged
fun SelectionBottomSheetDialog<*>.requireViewModel() = viewModel
val FooterActionBinding.done get() = actionButton

/** A section holder's "see more" link. */
val ViewDataBinding.tvSeeMore: View get() = root.requireViewById(com.branelor.app.R.id.tvSeeMore)
