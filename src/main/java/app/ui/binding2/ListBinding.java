/*
 * Holds typed references to the views of form_question_multiple_select_item and a ListQuestion
 * state. ListBindingImpl fills those views from the state.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.models.sections.ListQuestion;

public abstract class ListBinding extends ViewDataBinding {
    /**
     * Zero observed fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final View dividerView;
    public final TextView subtitleView;
    public final TextView footerView;

    public ListQuestion state;
    /**
     * Stores each view as given; the subclass supplies them already cast from fixed slots of its
     * bindings array.
     */
    public ListBinding(View root
        , androidx.constraintlayout.widget.ConstraintLayout cardLayout, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.AppCompatTextView titleView, View dividerView, TextView subtitleView, TextView footerView) {
        // There is no binding component and no observed field, so changes inside state go
        // unnoticed until a rebind is requested.
        super(null, root, 0);
        this.cardLayout = cardLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    /**
     * Inflates form_question_multiple_select_item through inflateInternal; when attachToRoot is
     * false the caller attaches the root.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.form_question_multiple_select_item, root, attachToRoot, null);
    }
}
