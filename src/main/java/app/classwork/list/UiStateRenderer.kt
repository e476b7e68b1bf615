/*
 * Shows or hides the list screen's views using only the refresh load state. The binding cast
 * throws if the layout is not ClassworkListBinding. The list and the empty message are mutually
 * exclusive once loading ends, and both stay hidden while loading or on error. The translated
 * badge appears only after loading, when any loaded item is translated. The pill is hidden on
 * error or when the badge count is missing or not positive.
 */
package app.classwork.list

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.assignments.binding.ClassworkListBinding
import com.branelor.classwork.ui.ClassworkListFragment
import extensions.isPositive
import extensions.isZero
import extensions.orZero
import app.ui.UiSupport

internal suspend fun ClassworkListFragment.renderUiState(loadStates: CombinedLoadStates) {
    val loadState = loadStates.refresh

    val layoutBinding = binding as ClassworkListBinding

    with(layoutBinding) {
        wlpProgressList.visibility =
            if (loadState is LoadState.Loading) View.VISIBLE else View.GONE

        badgePill.visibility = if ((loadState is LoadState.Error) ||
            !layoutBinding.viewModel?.badgeState?.value?.count?.orZero().isPositive()
        ) {
            View.GONE
        } else {
            View.VISIBLE
        }

        ivTranslatedByGoogle.visibility =
            if (loadState is LoadState.NotLoading && adapter.snapshot().any { UiSupport.isTrue(it?.isTranslated) }) View.VISIBLE else View.GONE

        rvAssignments.visibility =
            if ((loadState is LoadState.NotLoading) && adapter.itemCount.isPositive()) View.VISIBLE else View.GONE


        mtvAssignmentsNoPosts.visibility =
            if ((loadState is LoadState.NotLoading) && adapter.itemCount.isZero()) View.VISIBLE else View.GONE
    }

}
