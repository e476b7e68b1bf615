package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.r_2;

import com.google.android.material.button.MaterialButton;

/**
 * Footer binding with no observable fields, so the base gets a count of 0.
 */
public abstract class FooterActionBinding extends r_2 {
    public final MaterialButton actionButton;
    public final LinearLayout actionLayout;
    public static final int sIncludes = 0;
    public StaffDirectoryViewModel mViewModel;

    public FooterActionBinding(View view, MaterialButton materialButton, LinearLayout linearLayout) {
        super(0, view, null);
        this.actionButton = materialButton;
        this.actionLayout = linearLayout;
    }
}
