/*
 * Hands each PagingData emission to the fragment's paging adapter.
 */
package app.classwork.list

import androidx.paging.PagingData
import app.models.reports.Assignment
import com.branelor.classwork.ui.ClassworkListFragment

internal suspend fun ClassworkListFragment.submitItems(pagingData: PagingData<Assignment>) {
    adapter.submitData(pagingData)
}
