/*
 * Country entry that can travel in Bundles and navigation arguments, as a Parcelable data class.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CountryCode(
    val name: String = "",
    val flagDrawable: Int = 0,
    val countryCodeNumber: String = "",
    val countryCode: String = "",
) : Parcelable
