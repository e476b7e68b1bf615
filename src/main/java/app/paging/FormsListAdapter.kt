package app.paging

import android.view.ViewGroup
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.models.MessageUI

/**
 * The paged list of a thread's messages, as a paging adapter shows it, whose rows are made on the
 * RecyclerView; [set] puts a changed copy of a loaded message at its place (a flag taken off) until
 * the adapter is let go.
 */
@Suppress("UNCHECKED_CAST")
abstract class FormsListAdapter(diffCallback: DiffUtil.ItemCallback<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncPagingDataDiffer(
        diffCallback as DiffUtil.ItemCallback<MessageUI>,
        AdapterListUpdateCallback(this)
    )

    /** Copies put in place of loaded messages, by message id. */
    private val changed = HashMap<String, MessageUI>()

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)

    override fun getItemCount(): Int = differ.itemCount

    fun getItem(position: Int): MessageUI? = differ.getItem(position)?.let { changed[it.id] ?: it }

    fun snapshot(): ItemSnapshotList<MessageUI> = differ.snapshot()

    fun set(index: Int, item: MessageUI) {
        changed[item.id] = item
        notifyItemChanged(index)
    }

    /** Shows the loaded message [messageId] again as loaded (the copy [set] put in its place goes). */
    fun reset(messageId: String) {
        if (changed.remove(messageId) == null) return
        val index = snapshot().indexOfFirst { it?.id == messageId }
        if (index >= 0) notifyItemChanged(index)
    }

    suspend fun submitData(pagingData: PagingData<MessageUI>) = differ.submitData(pagingData)

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)

    fun refresh() = differ.refresh()
}
