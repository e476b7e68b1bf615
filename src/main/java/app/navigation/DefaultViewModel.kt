package app.navigation

import androidx.lifecycle.ViewModel

/** The view model that ViewModelFactory creates for every id but 0; it holds no state of its own. */
class DefaultViewModel : ViewModel()
