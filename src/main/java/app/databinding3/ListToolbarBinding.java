/*
 * Abstract binding holding a list's RecyclerView and its MaterialToolbar, both passed in by the
 * subclass, with no bound variables or observed fields.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class ListToolbarBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;


    public ListToolbarBinding(View root, RecyclerView recyclerView, MaterialToolbar toolbar) {
        super(null, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
