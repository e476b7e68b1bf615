/*
 * View binding for the rooms_menu_class_item layout: inflate makes the row, and bind finds its
 * selected-mark ImageView and its name and notifications-badge TextViews and keeps them in final
 * fields. bind checks the three ids in that fixed order and throws on the first one missing, so a
 * created binding has no null view.
 */
package runtime;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.pririlor.R;

/**
 * Binding of one class of the rooms menu class selector: the name, the notifications badge and the
 * selected mark.
 */
public final class SearchState implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRoomsMenuClassSelected;

    @NonNull
    public final TextView tvRoomsMenuClassName;

    @NonNull
    public final TextView tvRoomsMenuClassNotificationsBadge;

    private SearchState(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRoomsMenuClassSelected, @NonNull TextView tvRoomsMenuClassName, @NonNull TextView tvRoomsMenuClassNotificationsBadge) {
        this.rootView = rootView;
        this.ivRoomsMenuClassSelected = ivRoomsMenuClassSelected;
        this.tvRoomsMenuClassName = tvRoomsMenuClassName;
        this.tvRoomsMenuClassNotificationsBadge = tvRoomsMenuClassNotificationsBadge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchState inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchState inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; the row joins it through the addView below,
        // only when attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.rooms_menu_class_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchState bind(@NonNull View rootView) {
        // The id of the view being looked up, so the exception names the first one missing.
        int id;
        // A failed lookup breaks out of this block to the throw after it; id is set before each
        // lookup, so a row missing only the badge reports the badge's id even though the first two
        // lookups succeeded.
        missingId: {
            id = R.id.ivRoomsMenuClassSelected;
            ImageView ivRoomsMenuClassSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivRoomsMenuClassSelected == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuClassName;
            TextView tvRoomsMenuClassName = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuClassName == null) {
                break missingId;
            }

            id = R.id.tvRoomsMenuClassNotificationsBadge;
            TextView tvRoomsMenuClassNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvRoomsMenuClassNotificationsBadge == null) {
                break missingId;
            }

            // The cast needs the row's root to be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new SearchState((ConstraintLayout) rootView, ivRoomsMenuClassSelected, tvRoomsMenuClassName, tvRoomsMenuClassNotificationsBadge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
