package decorations

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin divider between the rows of a plain list screen. */
class ListItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
