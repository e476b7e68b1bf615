/*
 * Screen state made of a loading flag, a label resource and an error flag.
 */
package com.branelor.core.ui

import androidx.annotation.Keep

@Keep
data class ViewState(
    val isLoading: Boolean = false,
    val label: Int = R.string.splash_title_stable_prod,
    val isError: Boolean = false
)
