/*
 * Holds typed references to the eleven views of form_question_scale_option_item, among them a
 * Material Slider, and a ScaleQuestion state. The class only stores what its constructor receives
 * and inflates the layout; nothing here copies the state into the views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.TextView;

import app.models.sections.ScaleQuestion;

public abstract class SliderBinding extends ViewDataBinding {
    /**
     * Zero, because no field of state is observed.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    // View binding references for views that may use them
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    public final TextView titleView;
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    public final View dividerView;
    public final TextView valueView;
    public final com.google.android.material.slider.Slider slider;
    public final TextView minView;
    public final TextView maxView;
    public final TextView hintView;
    public final TextView startView;
    public final TextView endView;

    public ScaleQuestion state;
    /**
     * Stores the eleven views in the order given; no argument is checked for null.
     */
    public SliderBinding(View root
        , androidx.constraintlayout.widget.ConstraintLayout cardLayout, TextView titleView, androidx.appcompat.widget.AppCompatTextView labelView, View dividerView, TextView valueView, com.google.android.material.slider.Slider slider, TextView minView, TextView maxView, TextView hintView, TextView startView, TextView endView) {
        // Passes no binding component and no observed local fields to ViewDataBinding.
        super(null, root, 0);
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.labelView = labelView;
        this.dividerView = dividerView;
        this.valueView = valueView;
        this.slider = slider;
        this.minView = minView;
        this.maxView = maxView;
        this.hintView = hintView;
        this.startView = startView;
        this.endView = endView;
    }

    /**
     * Inflates form_question_scale_option_item through inflateInternal; when attachToRoot is false
     * the caller must attach the root view.
     */
    public static SliderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SliderBinding>inflateInternal(inflater, R.layout.form_question_scale_option_item, root, attachToRoot, null);
    }
}
