package com.branelor.classwork.ui

import androidx.fragment.app.Fragment
import com.branelor.app.main.activity.MainActivity

/** Opens the app's side menu, as the shell's menu button does. */
fun Fragment.openNavigationBar() {
    (activity as? MainActivity)?.mainViewModel?.isMenuOpen?.value = true
}
