/*
 * Abstract binding for a two-line item: firstText shows a plain string and secondText shows a
 * BreadCrumb's title. The views are fixed at construction. text changes through the abstract
 * setText, and breadCrumb only through setVariable in the implementation. inflate() builds the
 * binding from a fixed layout through the default component.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.breadcrumbs.BreadCrumb;

import com.branelor.core.ui.R;

public abstract class TwoTextBinding extends ViewDataBinding {
    public static final int UNSET;
    /**
     * No setter is declared for this field here.
     */
    public BreadCrumb breadCrumb;
    public final TextView firstText;
    public final TextView secondText;
    public String text;

    static {
        UNSET = 0;
    }

    public TwoTextBinding(final View view, final TextView firstText, final TextView secondText) {
        super(null, view, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setText(String p0);

    public static TwoTextBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_bread_crumb, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
