package com.branelor.core.ui.customviews.breadcrumb

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.breadcrumbs.BreadCrumb
import app.breadcrumbs.BreadCrumbAdapter

/**
 * The trail of open folders above the documents list, laid out in one row: one crumb a folder,
 * the later ones after a "/" separator. A tap on a crumb hands it to [onCrumbClicked].
 */
class BreadCrumbView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    var onCrumbClicked: ((BreadCrumb) -> Unit)? = null

    /** The crumb rows: a crumb's position is handed back as its crumb. */
    private val crumbAdapter: BreadCrumbAdapter = BreadCrumbAdapter { position ->
        crumbAdapter.items?.getOrNull(position)?.let { onCrumbClicked?.invoke(it) }
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = crumbAdapter
    }

    fun setBreadCrumbList(items: List<BreadCrumb>) {
        crumbAdapter.submitList(items)
    }
}
