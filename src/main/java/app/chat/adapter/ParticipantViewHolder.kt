package app.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.MessageInfoBinding

/**
 * Holds the message info binding for one participant row.
 */
class ParticipantViewHolder(val binding: MessageInfoBinding) : RecyclerView.ViewHolder(binding.root)
