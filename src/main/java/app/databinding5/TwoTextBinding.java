package app.databinding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.r_2;

import app.breadcrumbs.BreadCrumb;

/**
 * Shows text in the first view and the breadcrumb title in the second.
 */
public abstract class TwoTextBinding extends r_2 {
    public static final int UNSET;
    public BreadCrumb breadCrumb;
    public final TextView firstText;
    public final TextView secondText;
    public String text;

    static {
        UNSET = 0;
    }

    public TwoTextBinding(final View view, final TextView firstText, final TextView secondText) {
        super(0, view, (Object)null);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Implementations store the text and schedule a rebind of the first view.
     */
    public abstract void setText(String p0);
}
