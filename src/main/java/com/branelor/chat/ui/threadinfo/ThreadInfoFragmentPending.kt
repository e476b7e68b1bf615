// Lines of ThreadInfoFragment that wait for their missing pieces (the view-model owner helpers below
// stand nowhere in the tree, the screen's view model comes from `viewModels()`): kept here verbatim,
// out of the build.
package com.branelor.chat.ui.threadinfo

import app.ui.layout.LazyInitializer
import modes.LazyMode
import app.dialogs.ViewModelOwnerFactory
import app.dialogs.ViewModelOwnerLambda
import app.dialogs.ViewModelStoreLambda
import runtime.ContextHelper
import utils.DrawableUtils
    private val ownerFactory = k0_2(21, this)
    private val ownerLazy = DrawableUtils.lazy(LazyMode.NONE, LazyInitializer(ownerFactory, 23))
