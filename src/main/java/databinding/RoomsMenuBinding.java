/*
 * Binds the rooms menu layout by looking up each child view by id once and keeping typed
 * references, so callers reach the views without further findViewById calls. inflate builds the
 * layout and hands the root to bind. bind resolves every id in a fixed order inside a labeled
 * block. It either constructs the binding or, at the first id that finds nothing, leaves the block
 * and throws an exception naming that id. The constructor is private, so bind is the only path to
 * an instance, and the four extra getters give other names to fields already held.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.pririlor.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of the rooms menu: the user's picture, name and e-mail, the wards selector, the class
 * dropdown with its selector list and empty text, the features list and the buttons.
 */
public final class RoomsMenuBinding implements ViewBinding {
    /**
     * The layout's outermost view; bind casts the view it is given to NestedScrollView, so any
     * other root type throws ClassCastException after all lookups succeed.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialButton cancelBtn;

    @NonNull
    public final CheckBox cbRoomsMenuToggle;

    @NonNull
    public final ConstraintLayout clSelectClassWrapper;

    @NonNull
    public final MaterialButton detailsBtn;

    @NonNull
    public final ImageView ivRoomsMenuUserProfilePicture;

    @NonNull
    public final RecyclerView recyclerViewFeature;

    @NonNull
    public final RecyclerView rvRoomsMenuClassSelector;

    @NonNull
    public final RecyclerView rvRoomsMenuWardsSelector;

    @NonNull
    public final TextView schoolDistrict;

    @NonNull
    public final TextView tvFeatureTitle;

    @NonNull
    public final TextView tvRoomsMenuEmptyClasses;

    @NonNull
    public final TextView tvRoomsMenuFeaturesState;

    @NonNull
    public final TextView tvRoomsMenuStudentTitle;

    @NonNull
    public final TextView tvRoomsMenuUserEmail;

    @NonNull
    public final TextView tvRoomsMenuUserFullName;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDivider2;

    @NonNull
    public final View vDivider3;

    @NonNull
    public final View vRoomsMenuSelectClassDropdownBadge;

    private RoomsMenuBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton cancelBtn, @NonNull CheckBox cbRoomsMenuToggle, @NonNull ConstraintLayout clSelectClassWrapper, @NonNull MaterialButton detailsBtn, @NonNull ImageView ivRoomsMenuUserProfilePicture, @NonNull RecyclerView recyclerViewFeature, @NonNull RecyclerView rvRoomsMenuClassSelector, @NonNull RecyclerView rvRoomsMenuWardsSelector, @NonNull TextView schoolDistrict, @NonNull TextView tvFeatureTitle, @NonNull TextView tvRoomsMenuEmptyClasses, @NonNull TextView tvRoomsMenuFeaturesState, @NonNull TextView tvRoomsMenuStudentTitle, @NonNull TextView tvRoomsMenuUserEmail, @NonNull TextView tvRoomsMenuUserFullName, @NonNull View vDivider, @NonNull View vDivider2, @NonNull View vDivider3, @NonNull View vRoomsMenuSelectClassDropdownBadge) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.cbRoomsMenuToggle = cbRoomsMenuToggle;
        this.clSelectClassWrapper = clSelectClassWrapper;
        this.detailsBtn = detailsBtn;
        this.ivRoomsMenuUserProfilePicture = ivRoomsMenuUserProfilePicture;
        this.recyclerViewFeature = recyclerViewFeature;
        this.rvRoomsMenuClassSelector = rvRoomsMenuClassSelector;
        this.rvRoomsMenuWardsSelector = rvRoomsMenuWardsSelector;
        this.schoolDistrict = schoolDistrict;
        this.tvFeatureTitle = tvFeatureTitle;
        this.tvRoomsMenuEmptyClasses = tvRoomsMenuEmptyClasses;
        this.tvRoomsMenuFeaturesState = tvRoomsMenuFeaturesState;
        this.tvRoomsMenuStudentTitle = tvRoomsMenuStudentTitle;
        this.tvRoomsMenuUserEmail = tvRoomsMenuUserEmail;
        this.tvRoomsMenuUserFullName = tvRoomsMenuUserFullName;
        this.vDivider = vDivider;
        this.vDivider2 = vDivider2;
        this.vDivider3 = vDivider3;
        this.vRoomsMenuSelectClassDropdownBadge = vRoomsMenuSelectClassDropdownBadge;
    }

    /** The selected class's name (the menu's title), as the menu's title collector reads it. */
    public TextView getTvRoomsMenuSelectedClassName() {
        return schoolDistrict;
    }

    /** The wards selector, as the fragment names it. */
    public RecyclerView getRecyclerViewRooms() {
        return rvRoomsMenuWardsSelector;
    }

    /** The class selector's toggle, as the fragment names it. */
    public CheckBox getChatSwitch() {
        return cbRoomsMenuToggle;
    }

    /** The class's features (sections) list, as the menu's empty-state collector names it. */
    public RecyclerView getRvRoomsMenuClassFeatureSelector() {
        return recyclerViewFeature;
    }

    /**
     * Returns the scroll view the layout is rooted at, the view a caller adds to its parent or
     * window.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so layout params a parent would supply are
     * not applied to the root.
     */
    @NonNull
    public static RoomsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomsMenuBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so the parent's layout
        // params still apply and the view is added by hand below. Parent must be non-null whenever
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.rooms_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The id lookups run on the inflated root whether or not it was attached.
        return bind(root);
    }

    /**
     * Fails fast instead of returning a partly filled binding: the first missing view stops the
     * lookups.
     */
    @NonNull
    public static RoomsMenuBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the exception names the first one missing.
        int id;
        // Every lookup that finds nothing breaks out of this block to the throw below; only when
        // all nineteen views are found does the return inside the block run.
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the id that failed.
            // For example, if cancelBtn is found but the toggle is not, id is
            // R.id.cbRoomsMenuToggle when the block is left.
            id = R.id.cancelBtn;
            // findChildViewById searches only the children of rootView, so the root's own id never
            // matches and a root that is not a ViewGroup finds nothing. The view's type comes from
            // the assignment, so a view of another class under this id fails with
            // ClassCastException, not with the missing-view message.
            MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cbRoomsMenuToggle;
            CheckBox cbRoomsMenuToggle = ViewBindings.findChildViewById(rootView, id);
            if (cbRoomsMenuToggle == null) {
                break missingId;
            }

            id = R.id.clSelectClassWrapper;
            ConstraintLayout clSelectClassWrapper = ViewBindings.findChildViewById(rootView, id);
            if (clSelectClassWrapper == null) {
                break missingId;
            }

            id = R.id.detailsBtn;
            MaterialButton detailsBtn = ViewBindings.findChildViewById(rootView, id);
            if (detailsBtn == null) {
                break missingId;
            }

            id = R.id.ivRoomsMenuUserProfilePicture;
            ImageView ivRoomsMenuUserProfilePicture = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomsMenuUserProfilePicture == null) {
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

            // The view found here is also what getTvRoomsMenuSelectedClassName returns, so
            // changing its type or id affects both names.
            id = R.id.schoolDistrict;
            TextView schoolDistrict = ViewBindings.findChildViewById(rootView, id);
            if (schoolDistrict == null) {
                break missingId;
            }

            id = R.id.tvFeatureTitle;
            TextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatureTitle == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuEmptyClasses;
            TextView tvRoomsMenuEmptyClasses = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuEmptyClasses == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuFeaturesState;
            TextView tvRoomsMenuFeaturesState = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuFeaturesState == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuStudentTitle;
            TextView tvRoomsMenuStudentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuStudentTitle == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuUserEmail;
            TextView tvRoomsMenuUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuUserEmail == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuUserFullName;
            TextView tvRoomsMenuUserFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuUserFullName == null) {
                break missingId;
            }

            // The three dividers are plain Views but are required like the rest, so a layout
            // without any one of them makes bind throw.
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.vDivider2;
            View vDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider2 == null) {
                break missingId;
            }

            id = R.id.vDivider3;
            View vDivider3 = ViewBindings.findChildViewById(rootView, id);
            if (vDivider3 == null) {
                break missingId;
            }

            // Last lookup; if it succeeds no break has been taken and every local below is
            // non-null.
            id = R.id.vRoomsMenuSelectClassDropdownBadge;
            View vRoomsMenuSelectClassDropdownBadge = ViewBindings.findChildViewById(rootView, id);
            if (vRoomsMenuSelectClassDropdownBadge == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order, since several
            // parameters share a type and a swap would still compile.
            return new RoomsMenuBinding((NestedScrollView) rootView, cancelBtn, cbRoomsMenuToggle, clSelectClassWrapper, detailsBtn, ivRoomsMenuUserProfilePicture, recyclerViewFeature, rvRoomsMenuClassSelector, rvRoomsMenuWardsSelector, schoolDistrict, tvFeatureTitle, tvRoomsMenuEmptyClasses, tvRoomsMenuFeaturesState, tvRoomsMenuStudentTitle, tvRoomsMenuUserEmail, tvRoomsMenuUserFullName, vDivider, vDivider2, vDivider3, vRoomsMenuSelectClassDropdownBadge);
        }
        // Reached only through a break. getResourceName turns the saved id into its full resource
        // name so the message names the view, and it throws Resources.NotFoundException itself if
        // the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException for a layout that lacks any required view; no binding
        // is constructed in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
