/*
 * Holds a section row's title and expandable description views plus the OptionalField shown. A
 * direct write to viewModel does not schedule a rebind; the subclass's setVariable does.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.ExpandableTextView;

import app.models.sections.OptionalField;

public abstract class ExpandableTextBindingBase extends ViewDataBinding {

    public final ExpandableTextView descriptionTxt;
    public final TextView titleTxt;
    public OptionalField viewModel;

    public ExpandableTextBindingBase(View pRoot, ExpandableTextView descriptionTxt, TextView titleTxt) {
        super(null, pRoot, 0);

        this.descriptionTxt = descriptionTxt;
        this.titleTxt = titleTxt;
    }

    public static final int sEmptyFlags = 0;
}
