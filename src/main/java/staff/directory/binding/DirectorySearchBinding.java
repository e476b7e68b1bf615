/*
 * Abstract data-binding class for the selection bottom sheet layout. It holds the search button,
 * the input field and its layout, the results list, the scroll view and the empty text, along with
 * the view model and a search query string. It inflates selection_bottom_sheet_dialog. The
 * subclass implements setSearchQuery, binds the query into emptyText and derives the button's
 * visibility from the view model.
 */
package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.selectionbottomdialog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DirectorySearchBinding extends ViewDataBinding {
    public static final int sIncludes = 0;
    /**
     * The subclass shows this string as emptyText's text.
     */
    public String searchQuery;
    public final TextView emptyText;
    public final TextInputLayout inputLayout;
    public final MaterialButton searchButton;
    public final TextInputEditText searchInput;
    public final RecyclerView resultsList;
    public final NestedScrollView scrollView;
    public StaffDirectoryViewModel viewModel;

    public abstract void setSearchQuery(String query);

    public DirectorySearchBinding(View view, MaterialButton materialButton, TextInputEditText textInputEditText, RecyclerView recyclerView, NestedScrollView nestedScrollView, TextInputLayout textInputLayout, TextView textView) {
        // Reserves 4 observed slots; the subclass uses 0 to 2 for LiveData and 3 for a StateFlow.
        super(null, view, 4);
        this.searchButton = materialButton;
        this.searchInput = textInputEditText;
        this.resultsList = recyclerView;
        this.scrollView = nestedScrollView;
        this.inputLayout = textInputLayout;
        this.emptyText = textView;
    }

    /** The search field's layout, as the selection sheet's show listener names it. */
    public TextInputLayout getTilSearch() {
        return inputLayout;
    }

    /**
     * Inflates through the default binding component and passes root and attachToRoot straight
     * through.
     */
    public static DirectorySearchBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
