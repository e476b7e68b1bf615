/*
 * Hands each query-params emission to handleQueryParams, suspending while it collects.
 */
package behavior

import com.branelor.pbis.behavior.StudentOverviewFragment

suspend fun StudentOverviewFragment.sync() {
    behaviorViewModel.queryParamsFlow.collect { handleQueryParams(it) }
}
