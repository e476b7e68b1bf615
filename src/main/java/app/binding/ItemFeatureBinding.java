/*
 * View binding for the rooms menu's feature row. inflate builds the row from
 * rooms_menu_feature_item, and bind then looks up its badge, check box and name by id, failing at
 * once when any of them is missing. Afterwards the public fields give typed access to those views,
 * and getRoot returns the row's ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.core.ui.customviews.BadgeView;
import com.branelor.pririlor.R;

/**
 * Binding of one feature row of the rooms menu: its icon, name and badge.
 */
public final class ItemFeatureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BadgeView badgeView;

    @NonNull
    public final CheckBox cbFeatureIcon;

    @NonNull
    public final TextView tvFeatureName;

    private ItemFeatureBinding(@NonNull ConstraintLayout rootView, @NonNull BadgeView badgeView, @NonNull CheckBox cbFeatureIcon, @NonNull TextView tvFeatureName) {
        this.rootView = rootView;
        this.badgeView = badgeView;
        this.cbFeatureIcon = cbFeatureIcon;
        this.tvFeatureName = tvFeatureName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeatureBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand, so the parent still
        // supplies layout params; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.rooms_menu_feature_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeatureBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the exception names the first one missing.
        int id;
        // Each failed lookup breaks to one shared throw. Because id keeps the id looked up last, a
        // missing cbFeatureIcon leaves id at R.id.cbFeatureIcon, and the message names that view.
        missingId: {
            id = R.id.badgeView;
            BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.cbFeatureIcon;
            CheckBox cbFeatureIcon = ViewBindings.findChildViewById(rootView, id);
            if (cbFeatureIcon == null) {
                break missingId;
            }

            id = R.id.tvFeatureName;
            TextView tvFeatureName = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureName == null) {
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemFeatureBinding((ConstraintLayout) rootView, badgeView, cbFeatureIcon, tvFeatureName);
        }
        // getResourceName turns the numeric id into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
