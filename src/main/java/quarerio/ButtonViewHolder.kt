/*
 * RecyclerView holder that keeps the button binding so binds reach its views without lookups.
 */
package quarerio

import androidx.recyclerview.widget.RecyclerView

import app.databinding2.ButtonBindingBase

class ButtonViewHolder(val binding: ButtonBindingBase) : RecyclerView.ViewHolder(binding.root)
