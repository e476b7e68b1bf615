package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gallery.databinding.GalleryItemBinding

/** One full-screen image of the gallery; its binding is set right after it is made. */
class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: GalleryItemBinding
}
