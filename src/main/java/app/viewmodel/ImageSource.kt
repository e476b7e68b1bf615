package app.viewmodel

import androidx.lifecycle.ViewModel

/** The view model that ViewModelFactory id 0 creates; it holds no state of its own. */
class ImageSource : ViewModel()
