/*
 * Base binding for the timezone picker screen, holding its toolbar, search field, list and button
 * as final references plus a mutable view model set after construction.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.media.settings.ui.TimezoneListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractTimezoneListBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final RecyclerView recyclerView;
    public final TextInputEditText searchInput;
    public final MaterialToolbar toolbar;
    /**
     * Not final and not assigned here, so it stays null until something sets it.
     */
    public TimezoneListViewModel viewModel;

    public AbstractTimezoneListBinding(View view, MaterialButton materialButton, RecyclerView recyclerView,
                                       TextInputEditText textInputEditText, MaterialToolbar materialToolbar) {
        // Zero local observable fields, so this base registers no change observers of its own.
        super(null, view, 0);
        this.button = materialButton;
        this.recyclerView = recyclerView;
        this.searchInput = textInputEditText;
        this.toolbar = materialToolbar;
    }
}
