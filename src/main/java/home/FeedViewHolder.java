package home;

import recycler.FormV2DetailsBinding;

import android.view.View;

import app.home.databinding.AbstractMediaRowBinding;

/**
 * Feed row holder; binding starts null and is set after creation.
 */
public final class FeedViewHolder extends FormV2DetailsBinding {
    public AbstractMediaRowBinding binding;
    public FeedViewHolder(View itemView) {
        super(itemView);
    }
}
