package com.branelor.core.ui.customviews.breadcrumb

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breadcrumbs.BreadCrumb

/**
 * The trail of open folders above the documents list, laid out in one row: one crumb a folder,
 * the later ones after a "/" separator. A tap on a crumb hands it to [onCrumbClicked].
 */
class BreadCrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    var onCrumbClicked: ((BreadCrumb) -> Unit)? = null

    private var crumbs: List<BreadCrumb> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun getItemCount() = crumbs.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
                val row = LinearLayout(parent.context)
                row.addView(TextView(parent.context).apply { text = "/"; setPadding(4, 12, 4, 12) })
                row.addView(TextView(parent.context).apply { setPadding(8, 12, 8, 12) })
                return object : ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val crumb = crumbs[position]
                val row = holder.itemView as LinearLayout
                // The first crumb has no separator before it.
                row.getChildAt(0).visibility = if (position == 0) GONE else VISIBLE
                (row.getChildAt(1) as TextView).apply {
                    text = crumb.title.orEmpty()
                    setOnClickListener { onCrumbClicked?.invoke(crumb) }
                }
            }
        }
    }

    fun setBreadCrumbList(items: List<BreadCrumb>) {
        crumbs = items
        adapter?.notifyDataSetChanged()
    }
}
