/*
 * RecyclerView row holder whose binding field stays null until a caller assigns it after
 * construction.
 */
package home;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import app.home.databinding.AbstractMediaRowBinding;

public final class FeedViewHolder extends RecyclerView.ViewHolder {
    public AbstractMediaRowBinding binding;
    public FeedViewHolder(View itemView) {
        super(itemView);
    }
}
