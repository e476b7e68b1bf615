package app.state

/** A paged screen's load state: how many items it holds and whether a load is running. */
data class DataState(val count: Int, val isLoading: Boolean)
