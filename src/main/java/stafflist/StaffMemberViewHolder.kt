/*
 * Holds a staff member row binding so the adapter can rebind it.
 */
package stafflist

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.StaffMemberBinding

class StaffMemberViewHolder(val binding: StaffMemberBinding) :
    RecyclerView.ViewHolder(binding.root)
