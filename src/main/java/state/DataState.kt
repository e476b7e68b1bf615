package state

/** A screen's content state, under the name the streams paging branch casts the selected class to. */
typealias DataState = common.DashboardContentState<*>
