package app.main.state

import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivityViewModel

/** The shell's view model, as the app/main/state helpers name it. */
internal val MainActivity.viewModel: MainActivityViewModel
    get() = mainViewModel
