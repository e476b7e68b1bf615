package home;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.home.databinding.AbstractMediaHomeBinding;

/**
 * Row holder whose binding is left null by the constructor and must be assigned before use.
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public AbstractMediaHomeBinding binding;
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
