package fenranex

import databinding.SectionItemBinding
import app.ui.state.FormV2DetailsBinding

/**
 * Row holder for one section. It keeps the adapter so a click can reach its view model.
 */
class SectionViewHolder(val adapter: FenraNexAdapter, val binding: SectionItemBinding) : FormV2DetailsBinding(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
