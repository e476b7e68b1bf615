package app.forms.details

import android.view.View
import app.databinding.ScreenBindingBase
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

/** The class form screen's binding, and its progress view, as the collectors here read them. */
fun RoomsFormsDetailsFragment.getBinding(): ScreenBindingBase = binding

val ScreenBindingBase.progressIndicatorContainer: View get() = progress
