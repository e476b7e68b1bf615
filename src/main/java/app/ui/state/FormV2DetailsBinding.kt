package app.ui.state

import androidx.recyclerview.widget.RecyclerView

/** The name ThreadStringsHolder gives a list row's holder (as ChatMessageAdapter's import does). */
typealias FormV2DetailsBinding = RecyclerView.ViewHolder
