/*
 * Fills a RecyclerView with itemCount copies of one layout: each row is inflated from layoutResId
 * and never bound, and an itemCount of 0 leaves the list empty.
 */
package app.ui.listeners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows the same placeholder row layout itemCount times, with no data bound to it.
 */
class PlaceholderAdapter(private val layoutResId: Int, private val itemCount: Int) :
    RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {

    class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * attachToRoot is false, so the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder =
        PlaceholderViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {}

    override fun getItemCount(): Int = itemCount
}
