package staff.directory.binding;

import app.selectiondialog.StaffDirectoryViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the search screen's views and the two bound variables, searchQuery and viewModel.
 */
public abstract class DirectorySearchBinding extends r_2 {
    public static final int sIncludes = 0;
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
        // The 4 is the count of observable local fields; the subclass uses ids 0 to 3 for results,
        // hasResults, hasError and isSearching.
        super(4, view, null);
        this.searchButton = materialButton;
        this.searchInput = textInputEditText;
        this.resultsList = recyclerView;
        this.scrollView = nestedScrollView;
        this.inputLayout = textInputLayout;
        this.emptyText = textView;
    }
}
