package fenranex

import com.branelor.media.menu.ui.FenraNexFragment
import menubinding.SectionsMenuFragmentBinding
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.coroutineScope

/*
 * The names that the side menu's listeners and collectors of this package read, over FenraNexFragment
 * and its view model.
 */

/** The side menu's binding, once its view exists. */
fun FenraNexFragment.requireBinding(): SectionsMenuFragmentBinding = binding

/** The unsubscribe row shows with the schools panel while the menu waits for its section. */
val FenraNexFragment.canUnsubscribe: Boolean get() = hasPendingDestination

/** The sections list's load states: once the sections have loaded, the menu checks whether the school has forms. */
val FenraNexFragment.loadStateHandler: suspend (CombinedLoadStates) -> Unit
    get() = { states ->
        if (states.refresh is LoadState.NotLoading) coroutineScope { SectionEmptyCheckCoroutine(sectionsViewModel).invoke(this) }
    }

/** The schools sheet's view model, as FenraNexLambda reads it. */
val FenraNexFragment.schoolsViewModel: Lazy<SchoolsMenuViewModel> get() = lazyOf(schoolsMenuViewModel)

/** A choice's identity in the shared item callback (type 13): its hash. */
val app.model.common.LabeledHash.id: Long get() = nameHash
