/*
 * Reads three label strings from the row's resources once, when the holder is created, so binding
 * can use them without looking them up again.
 */
package app.chat.adapter

import app.databinding3.RecipientBinding
import app.ui.state.FormV2DetailsBinding

class ThreadStringsHolder(val binding: RecipientBinding) :FormV2DetailsBinding(binding.root) {
    val pendingLabel: String = binding.root.resources.getString(2132018023)
    val sentLabel: String = binding.root.resources.getString(2132017552)
    val failedLabel: String = binding.root.resources.getString(2132018033)
}
