/*
 * Exposes the views of the schools bottom-sheet layout as final fields, and inflate builds a
 * binding for that layout. Each view is held twice: once under a positional name such as
 * firstButton or itemList, and once under the name the sheet's click code uses, with both fields
 * set from the same constructor argument. The binding declares no variables and observes no
 * fields, so it only carries views and never writes to them itself.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.organization.ui.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DocumentListBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * other classes read it at run time; its value is 0.
     */
    public static final int DEFAULT_VALUE;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText inputText;
    public final RecyclerView itemList;
    public final RecyclerView secondList;
    public final FloatingActionButton addButton;
    public final TextView emptyText;
    /** The schools sheet's views under the names its click code uses: the school list and the subscribe list. */
    public final RecyclerView schoolElements;
    public final RecyclerView subscribeElements;
    /** Close (the list), Cancel and Done (the subscribe list), and the subscribe button. */
    public final MaterialButton btnCancel;
    public final MaterialButton btnSecondary;
    public final MaterialButton btnDone;
    public final FloatingActionButton subscribeSchoolsButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public DocumentListBinding(View view, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, ConstraintLayout constraintLayout, TextInputEditText textInputEditText, RecyclerView recyclerView, RecyclerView recyclerView2, FloatingActionButton floatingActionButton, TextView textView) {
        // Zero tells ViewDataBinding that this binding observes no fields.
        super(null, view, 0);
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.rootLayout = constraintLayout;
        this.inputText = textInputEditText;
        this.itemList = recyclerView;
        this.secondList = recyclerView2;
        this.addButton = floatingActionButton;
        this.emptyText = textView;
        this.schoolElements = recyclerView;
        this.subscribeElements = recyclerView2;
        // The aliases do not follow the button order: btnCancel is the first button, btnDone the
        // second and btnSecondary the third.
        this.btnCancel = materialButton;
        this.btnSecondary = materialButton3;
        this.btnDone = materialButton2;
        this.subscribeSchoolsButton = floatingActionButton;
    }

    /**
     * Inflates schools_menu_bottom_sheet_dialog through the data binding library with its default
     * component; root and attachToRoot behave as in LayoutInflater.inflate, and the result is
     * returned as a DocumentListBinding.
     */
    public static DocumentListBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.schools_menu_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
