package sections

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A section shown as cards; its "see more" link ([tvSeeMore]) shows past four items. */
class SeeMoreCardHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** A section shown as a list; its "see more" link ([tvSeeMore]) shows past four items. */
class SeeMoreListHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
