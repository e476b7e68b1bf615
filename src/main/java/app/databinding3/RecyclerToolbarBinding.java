package app.databinding3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base for a screen holding a toolbar over a list; no fields are observed.
 */
public abstract class RecyclerToolbarBinding extends androidx.databinding.r_2 {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerToolbarBinding(View root, RecyclerView recyclerView, MaterialToolbar mainToolbar) {
        super(0, root, null);
        this.recyclerView = recyclerView;
        this.toolbar = mainToolbar;
    }
}
