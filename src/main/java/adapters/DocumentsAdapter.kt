/*
 * Shows a mixed list of document folders and files in one RecyclerView through ListAdapter, which
 * diffs each submitted list with DIFF. getItemViewType tags each row as a folder or a file, and
 * onCreateViewHolder inflates the matching layout into that holder type. onBindViewHolder binds
 * the item and the shared view model and wires the clicks. Folder taps go to the onFolderClicked
 * callback, while file taps and the options button go to DocumentsFileActions.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.documents.coroutines.DocumentsFileActions
import app.documents.databinding.DocumentItemBinding
import app.documents.databinding.DocumentsFolderItemBinding
import androidx.databinding.DataBindingUtil
import com.branelor.app.BR
import com.branelor.app.R
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder

/**
 * Rows of the documents list: folders (their row opens them through [onFolderClicked] or the view
 * model) and files (documents_file_item: a tap opens the file's preview, its options button the
 * options sheet).
 */
class DocumentsAdapter(
    private val viewModel: DocumentsListViewModel,
    private val fileActions: DocumentsFileActions,
    private val onFolderClicked: (DocumentFolder) -> Unit,
) : ListAdapter<Document, RecyclerView.ViewHolder>(DIFF) {

    class FolderHolder(val binding: DocumentsFolderItemBinding) : RecyclerView.ViewHolder(binding.root)

    class FileHolder(val binding: DocumentItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any Document that is not a DocumentFolder is treated as a file, and the cast to FileHolder
     * in onBindViewHolder relies on this.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is DocumentFolder) TYPE_FOLDER else TYPE_FILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_FOLDER) {
            // The folder binding is built straight from the inflated view, while the file row goes
            // through DataBindingUtil.inflate.
            FolderHolder(DocumentsFolderItemBinding(inflater.inflate(R.layout.documents_folder_item, parent, false)))
        } else {
            FileHolder(DataBindingUtil.inflate(inflater, R.layout.documents_file_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is DocumentFolder -> with((holder as FolderHolder).binding) {
                setVariable(BR.folder, item)
                // The adapter's view model: inside with(binding) a bare viewModel is the binding's own field.
                setViewModel(this@DocumentsAdapter.viewModel)
                // The listener is replaced on every bind, so a click reports the item the recycled
                // row holds now, not an earlier one.
                root.setOnClickListener { onFolderClicked(item) }
                // Applies the new folder at once rather than on the next frame, so a recycled row
                // does not briefly show its previous item.
                executePendingBindings()
            }
            is DocumentFile -> with((holder as FileHolder).binding) {
                document = item
                viewModel = this@DocumentsAdapter.viewModel
                executePendingBindings()
                root.setOnClickListener { fileActions.open(item) }
                // The description includes the file name, so screen readers can tell the rows'
                // options buttons apart.
                actionButton.contentDescription = root.context.getString(R.string.documents_file_options, item.fileName)
                actionButton.setOnClickListener { fileActions.showOptions(item) }
            }
        }
    }

    private companion object {
        const val TYPE_FOLDER = 0
        const val TYPE_FILE = 1

        val DIFF = object : DiffUtil.ItemCallback<Document>() {
            // The classes must match as well as the ids, so a folder and a file that share an id
            // count as different items.
            override fun areItemsTheSame(oldItem: Document, newItem: Document): Boolean =
                oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

            // Only the name and item count, or the name and size, are compared, so a change to any
            // other field does not rebind the row. Example: a file whose fileSize goes from 10 to
            // 12 under the same name compares unequal and is rebound.
            override fun areContentsTheSame(oldItem: Document, newItem: Document): Boolean =
                when {
                    oldItem is DocumentFolder && newItem is DocumentFolder ->
                        oldItem.folderName == newItem.folderName && oldItem.itemsCount == newItem.itemsCount
                    oldItem is DocumentFile && newItem is DocumentFile ->
                        oldItem.fileName == newItem.fileName && oldItem.fileSize == newItem.fileSize
                    else -> false
                }
        }
    }
}
