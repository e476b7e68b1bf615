package behavior

/** The behaviour screen's state, under the name the loaders build it by. */
typealias BehaviorUiState = BehaviorViewState
