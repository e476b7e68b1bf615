/*
 * Holds typed references to the views of form_question_file_upload, including a button and a list,
 * plus a RequiredListField state. RecyclerCardBindingImpl writes the state into the label and text
 * views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.models.sections.RequiredListField;

public abstract class RecyclerCardBinding extends ViewDataBinding {
    /**
     * Zero observed fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final com.google.android.material.button.MaterialButton actionButton;
    public final TextView titleView;
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final View dividerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView footerView;

    public RequiredListField state;
    /**
     * Stores the views in the order given; titleView and labelView are separate views, and the
     * subclass puts the title only into labelView.
     */
    public RecyclerCardBinding(View root
        , com.google.android.material.button.MaterialButton actionButton, TextView titleView, androidx.constraintlayout.widget.ConstraintLayout cardLayout, androidx.appcompat.widget.AppCompatTextView labelView, View dividerView, androidx.recyclerview.widget.RecyclerView recyclerView, TextView subtitleView, TextView footerView) {
        // There is no binding component and no observed field, so in-place changes to state are
        // not noticed.
        super(null, root, 0);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.cardLayout = cardLayout;
        this.labelView = labelView;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Inflates form_question_file_upload through inflateInternal with no binding component; when
     * attachToRoot is false the caller attaches the root.
     */
    public static RecyclerCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<RecyclerCardBinding>inflateInternal(inflater, R.layout.form_question_file_upload, root, attachToRoot, null);
    }
}
