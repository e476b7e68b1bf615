/*
 * Keeps a form row's data binding so the adapter can rebind it.
 */
package app.sytalix.list

import androidx.recyclerview.widget.RecyclerView
import databinding.FormV2ItemBinding

class FormV2ViewHolder(val binding: FormV2ItemBinding) :
	RecyclerView.ViewHolder(binding.root)
