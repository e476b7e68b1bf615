package com.branelor.pbis.behavior.model

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A tab of the behaviour screen: its title and the fragment it shows. */
data class BehaviorTab(@StringRes val title: Int, val fragment: Fragment)
