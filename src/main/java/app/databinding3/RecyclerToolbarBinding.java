/*
 * Abstract binding holding a RecyclerView and a MaterialToolbar passed in by the subclass; the
 * constructor stores its mainToolbar argument as toolbar. It has no bound variables or observed
 * fields.
 */
package app.databinding3;

import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerToolbarBinding(View root, RecyclerView recyclerView, MaterialToolbar mainToolbar) {
        super(null, root, 0);
        this.recyclerView = recyclerView;
        this.toolbar = mainToolbar;
    }
}
