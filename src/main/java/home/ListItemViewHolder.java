package home;

import recycler.FormV2DetailsBinding;

import android.view.View;

import app.home.databinding.AbstractMediaHomeBinding;

/**
 * Row holder whose binding is left null by the constructor and must be assigned before use.
 */
public final class ListItemViewHolder extends FormV2DetailsBinding {
    public AbstractMediaHomeBinding binding;
    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
