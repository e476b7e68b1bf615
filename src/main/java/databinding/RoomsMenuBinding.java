package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.pririlor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the rooms menu: the wards selector, the class dropdown with its selector list, the
 * features list and the two buttons.
 */
public final class RoomsMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final CheckBox cbRoomsMenuToggle;

    @NonNull
    public final MaterialButton detailsBtn;

    @NonNull
    public final RecyclerView recyclerViewFeature;

    @NonNull
    public final RecyclerView rvRoomsMenuClassSelector;

    @NonNull
    public final RecyclerView rvRoomsMenuWardsSelector;

    @NonNull
    public final TextView schoolDistrict;

    @NonNull
    public final TextView tvRoomsMenuFeaturesState;

    @NonNull
    public final View vDivider3;

    @NonNull
    public final View vRoomsMenuSelectClassDropdownBadge;

    private RoomsMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelBtn, @NonNull CheckBox cbRoomsMenuToggle, @NonNull MaterialButton detailsBtn, @NonNull RecyclerView recyclerViewFeature, @NonNull RecyclerView rvRoomsMenuClassSelector, @NonNull RecyclerView rvRoomsMenuWardsSelector, @NonNull TextView schoolDistrict, @NonNull TextView tvRoomsMenuFeaturesState, @NonNull View vDivider3, @NonNull View vRoomsMenuSelectClassDropdownBadge) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.cbRoomsMenuToggle = cbRoomsMenuToggle;
        this.detailsBtn = detailsBtn;
        this.recyclerViewFeature = recyclerViewFeature;
        this.rvRoomsMenuClassSelector = rvRoomsMenuClassSelector;
        this.rvRoomsMenuWardsSelector = rvRoomsMenuWardsSelector;
        this.schoolDistrict = schoolDistrict;
        this.tvRoomsMenuFeaturesState = tvRoomsMenuFeaturesState;
        this.vDivider3 = vDivider3;
        this.vRoomsMenuSelectClassDropdownBadge = vRoomsMenuSelectClassDropdownBadge;
    }

    /** The selected class's name (the menu's title), as the menu's title collector reads it. */
    public TextView getTvRoomsMenuSelectedClassName() {
        return schoolDistrict;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomsMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rooms_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomsMenuBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cbRoomsMenuToggle;
            CheckBox cbRoomsMenuToggle = ViewBindings.findChildViewById(rootView, id);
            if (cbRoomsMenuToggle == null) {
                break missingId;
            }

            id = R.id.detailsBtn;
            MaterialButton detailsBtn = ViewBindings.findChildViewById(rootView, id);
            if (detailsBtn == null) {
                break missingId;
            }

            id = R.id.recyclerViewFeature;
            RecyclerView recyclerViewFeature = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewFeature == null) {
                break missingId;
            }

            id = R.id.rvRoomsMenuClassSelector;
            RecyclerView rvRoomsMenuClassSelector = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomsMenuClassSelector == null) {
                break missingId;
            }

            id = R.id.rvRoomsMenuWardsSelector;
            RecyclerView rvRoomsMenuWardsSelector = ViewBindings.findChildViewById(rootView, id);
            if (rvRoomsMenuWardsSelector == null) {
                break missingId;
            }

            id = R.id.schoolDistrict;
            TextView schoolDistrict = ViewBindings.findChildViewById(rootView, id);
            if (schoolDistrict == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuFeaturesState;
            TextView tvRoomsMenuFeaturesState = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuFeaturesState == null) {
                break missingId;
            }

            id = R.id.vDivider3;
            View vDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider3 == null) {
                break missingId;
            }

            id = R.id.vRoomsMenuSelectClassDropdownBadge;
            View vRoomsMenuSelectClassDropdownBadge = ViewBindings.findChildViewById(rootView, id);
            if (vRoomsMenuSelectClassDropdownBadge == null) {
                break missingId;
            }

            return new RoomsMenuBinding((ConstraintLayout) rootView, cancelBtn, cbRoomsMenuToggle, detailsBtn, recyclerViewFeature, rvRoomsMenuClassSelector, rvRoomsMenuWardsSelector, schoolDistrict, tvRoomsMenuFeaturesState, vDivider3, vRoomsMenuSelectClassDropdownBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
