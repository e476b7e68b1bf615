/*
 * Base binding for a list screen with a RecyclerView and an empty-state text view; it declares no
 * variables.
 */
package attachments.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public abstract class EmptyStateBinding extends ViewDataBinding {
    public static final int defaultFlag;
    public final MaterialTextView emptyText;
    public final RecyclerView recyclerView;

    public EmptyStateBinding(View view, RecyclerView recyclerView, MaterialTextView emptyText) {
        // Zero local fields: nothing here is observable, so data changes never trigger a rebind.
        super(null, view, 0);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    static {
        defaultFlag = 0;
    }
}
