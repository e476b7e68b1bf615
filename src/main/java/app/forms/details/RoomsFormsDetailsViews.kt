package app.forms.details

import android.view.View
import android.widget.TextView
import app.databinding.ScreenBindingBase
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.forms.ui.details.QuestionItem
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment

/** The class form screen's binding, and its views, as the listeners and collectors here read them. */
fun RoomsFormsDetailsFragment.getBinding(): ScreenBindingBase = binding

val ScreenBindingBase.progressIndicatorContainer: View get() = progress

/** The "Read more"/"Show less" text beside the description (hidden until shown). */
val ScreenBindingBase.tvSeeMore: TextView get() = root.requireViewById(com.branelor.app.R.id.tvSeeMore)

/** The description's state (its expand and collapse is ExpandableTextView's toggle()). */
val ExpandableTextView.expanded: Boolean get() = !collapsed

/** An item of the class form's list: one question. */
typealias RoomsFormsDetailItems = QuestionItem
