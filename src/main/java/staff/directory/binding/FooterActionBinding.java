package staff.directory.binding;

import android.widget.TextView;
import com.branelor.selectionbottomdialog.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import app.selectiondialog.StaffDirectoryViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Footer binding with no observable fields, so the base gets a count of 0.
 */
public abstract class FooterActionBinding extends ViewDataBinding {
    public final MaterialButton btnSave;
    public final TextView otherInfo;
    public final LinearLayout actionLayout;
    public static final int sIncludes = 0;
    protected StaffDirectoryViewModel mViewModel;

    public FooterActionBinding(View view, MaterialButton materialButton, LinearLayout linearLayout, TextView textView) {
        super(null, view, 0);
        this.btnSave = materialButton;
        this.otherInfo = textView;
        this.actionLayout = linearLayout;
    }

    public abstract void setViewModel(StaffDirectoryViewModel viewModel);

    public StaffDirectoryViewModel getViewModel() {
        return mViewModel;
    }

    public static FooterActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.footer_action, root, attachToRoot);
    }

    public static FooterActionBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.footer_action, null, false);
    }

    public static FooterActionBinding bind(View view) {
        return (FooterActionBinding) ViewDataBinding.bind(null, view, R.layout.footer_action);
    }
}
