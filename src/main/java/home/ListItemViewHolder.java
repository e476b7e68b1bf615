package home;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.home.databinding.AbstractMediaHomeBinding;
import app.home.model2.HomeEventUI;
import com.branelor.media.BR;

/**
 * Row holder whose binding is left null by the constructor and must be assigned before use.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public AbstractMediaHomeBinding binding;
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }

    /** Binds the row to this event and applies it at once, so a recycled row never shows the last one. */
    public final void updateFeedItem(HomeEventUI item) {
        binding.setVariable(BR.item, item);
        binding.executePendingBindings();
    }
}
