package home

import app.ui2.ViewModelEventBase

/** A screen that owns a view model whose base state and events it shows. */
interface ViewModelHost {
    fun getBaseViewModel(): ViewModelEventBase
}
