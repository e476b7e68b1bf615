package t9

import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.rooms.streams.model.StreamItem
import app.rooms.streams.model.StreamUiModel
import com.branelor.rooms.streams.R
import com.google.android.material.button.MaterialButton
import streams.StreamsLoadCoroutine

/**
 * A stream row's Translate / See original (the shared click dispatcher's kinds 25 and 27): the
 * label follows what the row shows; a tap hands the row's post to the dispatcher's kind for it,
 * which runs [StreamsLoadCoroutine] in the view model's scope (the post is translated once, later
 * taps switch between the translation and the original), and the fragment draws the row again
 * from its result.
 */
internal fun StreamsAdapter.bindTranslateButton(holder: RecyclerView.ViewHolder, item: StreamUiModel) {
    val button = holder.itemView.requireViewById<MaterialButton>(R.id.streamTranslateButton)
    button.setText(if (item.isTranslated) R.string.see_original else R.string.text_translate)
    button.setOnClickListener {
        // The post as the list holds it now: a reload with unchanged posts keeps the row as drawn.
        val post = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { peek(it) } ?: item
        DispatchClickListener(if (post is StreamItem) 27 else 25, this, post).onClick(it)
    }
}
