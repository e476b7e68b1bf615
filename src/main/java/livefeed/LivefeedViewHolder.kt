package livefeed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row that shows its layout as it is, with nothing bound (the thread's unread separator). */
class LivefeedViewHolder(view: View) : RecyclerView.ViewHolder(view)
