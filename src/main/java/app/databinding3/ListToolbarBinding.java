package app.databinding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for a toolbar and list layout; no fields are observed.
 */
public abstract class ListToolbarBinding extends androidx.databinding.r_2 {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;


    public ListToolbarBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(0, root, null);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
