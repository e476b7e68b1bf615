package recycler

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A thin divider between a thread screen's list rows. */
class ThreadItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
