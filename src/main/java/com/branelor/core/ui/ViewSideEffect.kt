package com.branelor.core.ui

import androidx.annotation.StringRes

/**
 * Effects that a view model sends to its screen through baseState.
 */
sealed class ViewSideEffect {

    data class ShowErrorDialog(@StringRes val title: Int, @StringRes val error: Int) : ViewSideEffect()
}
