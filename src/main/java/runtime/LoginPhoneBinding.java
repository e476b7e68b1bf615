/*
 * View binding for the rooms_menu_ward_item layout: inflate builds the row, then bind finds the
 * avatar ImageView and the student-name TextView under its root and keeps them in final fields. A
 * row lacking either view throws at bind, naming the missing id, so a created binding never holds
 * a null view; the root must be a ConstraintLayout for the cast to hold.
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
 * Binding of one ward of the rooms menu wards selector: the student avatar and name.
 */
public final class LoginPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStudentAvatar;

    @NonNull
    public final TextView tvStudentName;

    private LoginPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStudentAvatar, @NonNull TextView tvStudentName) {
        this.rootView = rootView;
        this.ivStudentAvatar = ivStudentAvatar;
        this.tvStudentName = tvStudentName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginPhoneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the inflation; the row joins it through the
        // addView below, and only when attachToParent is true, where a null parent throws.
        View root = inflater.inflate(R.layout.rooms_menu_ward_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginPhoneBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the exception names the first one missing.
        int id;
        // The lookups run in order inside this labelled block; a break skips the return and
        // reaches the throw with id still holding the view not found.
        missingId: {
            id = R.id.ivStudentAvatar;
            ImageView ivStudentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivStudentAvatar == null) {
                break missingId;
            }

            id = R.id.tvStudentName;
            TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentName == null) {
                break missingId;
            }

            return new LoginPhoneBinding((ConstraintLayout) rootView, ivStudentAvatar, tvStudentName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
